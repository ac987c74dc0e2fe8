/*
 * Wraps a RecyclerView item view so that taps and long presses anywhere on the item reach one
 * listener, along with the holder's position, instead of each adapter wiring its own view
 * listeners.
 */
package com.dalteza.yesorno.activity.helper.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ClickableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
        , View.OnLongClickListener {
    OnClickListener listener;

    public interface OnClickListener {
        void onClick(View v, int position);
        boolean onLongClick(View v, int position);
    }

    /**
     * The listener must be non-null, because both callbacks dereference it without a check.
     */
    public ClickableViewHolder(View itemView, OnClickListener listener) {
        super(itemView);
        this.listener = listener;
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        this.listener.onClick(v, getPosition());
    }

    @Override
    public boolean onLongClick(View v) {
        // The listener's result is returned to the view, so returning true consumes the long press
        // and no ordinary click follows it.
        return this.listener.onLongClick(v, getPosition());
    }
}
