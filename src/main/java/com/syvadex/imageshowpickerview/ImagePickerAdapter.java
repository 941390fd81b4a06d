/*
 * RecyclerView adapter for an image picker grid. It shows one tile per ImageItem plus a trailing
 * add tile while the list holds fewer than maxCount items. Each view holder is a FrameLayout with
 * an image view from the ImageLoaderInterface and a delete icon in the top-end corner. Clicks come
 * back to this adapter through PickerActionListener, which forwards them to the
 * PickerDataListener. The item list is kept by reference and changed in place on delete, so the
 * caller's list sees removals.
 */
package com.syvadex.imageshowpickerview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter implements PickerActionListener {
    /**
     * Read by this adapter's own view holders, so each adapter keeps its own size.
     */
    private int imageSize;
    public ImageLoaderInterface imageLoader;
    private Context context;
    private int maxCount;
    private boolean showDeleteButton;//是否可以删除图片
    private int addIconRes;//添加按钮的图标
    private int deleteIconRes;//删除图标
    private PickerDataListener listener;
    private boolean animateRemoval;//删除时是否播放移除动画
    private List<ImageItem> items;

    public ImagePickerAdapter(Context context, List<ImageItem> items, ImageLoaderInterface imageLoader,
                              int maxCount, int imageSize, boolean showDeleteButton, int addIconRes, int deleteIconRes, boolean animateRemoval, PickerDataListener listener) {
        this.context = context;
        this.items = items;
        this.imageLoader = imageLoader;
        this.showDeleteButton = showDeleteButton;
        this.addIconRes = addIconRes;
        this.deleteIconRes = deleteIconRes;
        this.maxCount = maxCount;
        this.imageSize = imageSize;
        this.listener = listener;
        this.animateRemoval = animateRemoval;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((ImagePickerViewHolder) holder, position);
    }

    public ImagePickerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        FrameLayout baseLayout = new FrameLayout(context);
        final ImagePickerViewHolder viewHolder = new ImagePickerAdapter.ImagePickerViewHolder(baseLayout, imageLoader, this);
        baseLayout.addView(viewHolder.imageView);
        baseLayout.addView(viewHolder.deleteView);
        return viewHolder;
    }


    /**
     * A position equal to items.size() is the add tile, which shows addIconRes with the delete
     * icon hidden. Otherwise an item with a null or empty URL is loaded from its resource ID, and
     * any other item from its URL.
     */
    public void bindItemView(ImagePickerViewHolder holder, int position) {
        if (items.size() == 0 || items.size() == position) {
            imageLoader.displayImage(context, addIconRes, holder.imageView);
            holder.deleteView.setVisibility(View.GONE);
        } else {
            if (items.get(position).getImageUrl() == null || "".equals(items.get(position).getImageUrl())) {
                imageLoader.displayImage(context, items.get(position).getImageResId(), holder.imageView);
            } else {
                imageLoader.displayImage(context, items.get(position).getImageUrl(), holder.imageView);
            }
            if (showDeleteButton) {
                holder.deleteView.setVisibility(View.VISIBLE);
                holder.deleteView.setImageResource(deleteIconRes);
            } else {
                holder.deleteView.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public int getItemCount() {
        // With maxCount 9, three items give 4 rows (three images plus the add tile), and nine
        // items give 9 rows with no add tile.
        return items.size() < maxCount ? items.size() + 1 : items.size();
    }

    @Override
    public void removeItem(int pos) {
        items.remove(pos);
        // With animation, only the removed row, the add tile that a full list gets back and
        // possibly one neighbouring row are notified. Otherwise the whole list is rebound.
        if (animateRemoval) {
            notifyItemRemoved(pos);
            // A list that was full now has maxCount - 1 items, so getItemCount gains the add tile
            // at index items.size() in place of the removed row.
            if (items.size() == maxCount - 1) {
                notifyItemInserted(items.size());
            }
            if (items.size() - 1 >= 0 && items.get(items.size() - 1) == null) {
                notifyItemChanged(items.size() - 1);
            } else if (items.size() - 1 == 0) {
                notifyItemChanged(0);
            }
        } else {
            notifyDataSetChanged();
        }
        listener.onDeleteClick(pos, maxCount - items.size());
    }

    @Override
    public void onItemClick(int pos) {
        if (pos == items.size()) {
            if (listener != null) {
                listener.onAddClick(maxCount - pos - 1);
            }
        } else {
            if (listener != null) {
                // Below maxCount the third argument is maxCount - size - 1, e.g. 9 - 4 - 1 = 4.
                // For a full list it is 1 if the last item is null, else 0.
                listener.onImageClick(items, pos, maxCount > items.size() ? maxCount - items.size() - 1 : items.get(maxCount - 1) == null ? 1 : 0);
            }
        }
    }


    /**
     * Builds its views in code. The image view comes from the loader as an imageSize square with
     * 10 px margins, and the delete icon wraps its content with 5 px padding, pinned top-end.
     * Fixed IDs let the single click listener tell the two views apart.
     */
    public class ImagePickerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View imageView;
        public ImageView deleteView;
        private PickerActionListener listener;

        public ImagePickerViewHolder(View itemView, ImageLoaderInterface imageLoader, PickerActionListener listener) {
            super(itemView);
            this.listener = listener;
            imageView = imageLoader.createImageView(itemView.getContext());
            FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(imageSize, imageSize);
            imageParams.setMargins(10, 10, 10, 10);
            imageView.setLayoutParams(imageParams);
            deleteView = new ImageView(itemView.getContext());
            FrameLayout.LayoutParams deleteParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            deleteParams.gravity = Gravity.TOP | Gravity.END;
            deleteView.setPadding(5, 5, 5, 5);
            deleteView.setLayoutParams(deleteParams);

            imageView.setId(R.id.iv_image_show_picker_pic);
            deleteView.setId(R.id.iv_image_show_picker_del);

            imageView.setOnClickListener(this);
            deleteView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            // Adapter position maps the click to the row in the current data; a row already
            // removed has none.
            int pos = getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            if (id == R.id.iv_image_show_picker_pic) {
                listener.onItemClick(pos);
            } else if (id == R.id.iv_image_show_picker_del) {
                listener.removeItem(pos);
            }
        }
    }

}
