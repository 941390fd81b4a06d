package com.syvadex.imageshowpickerview;

/**
 * Taps on a cell of the picker grid.
 */
public interface PickerActionListener {
    void removeItem(int position);

    void onItemClick(int position);
}
