package com.dalteza.yesorno.activity.helper.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalteza.yesorno.R;

/**
 * One row of item_saved_taro. id is the position it was last bound to, -1 before the first bind.
 */
public class SavedTaroViewHolder extends ClickableViewHolder {
    public int id = -1;
    public ImageView img;
    public TextView title;
    public TextView date;
    public Button del;

    public SavedTaroViewHolder(View itemView, OnClickListener listener) {
        super(itemView, listener);
        img = itemView.findViewById(R.id.img);
        title = itemView.findViewById(R.id.title);
        date = itemView.findViewById(R.id.date);
        del = itemView.findViewById(R.id.del);
    }
}
