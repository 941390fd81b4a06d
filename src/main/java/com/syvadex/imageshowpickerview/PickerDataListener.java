package com.syvadex.imageshowpickerview;

import java.util.List;

/**
 * What the picker grid reports to its owner; remaining is how many more pictures may be added.
 */
public interface PickerDataListener {
    void onDeleteClick(int position, int remaining);

    void onAddClick(int remaining);

    void onImageClick(List<ImageItem> items, int position, int remaining);
}
