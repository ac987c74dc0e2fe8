/*
 * Lists the saved tarot readings stored in the local database and lets the user reopen or delete
 * each one. onCreate opens the database, loads every saved row into a list and hands that list to
 * SavedTaroAdapter, which keeps it from then on. Tapping a row builds an intent for ResultActivity
 * from the row's card type and its comma-separated card numbers. A row's delete button asks for
 * confirmation, then removes the row from the database and from the list. Going back and opening a
 * result both set the inherited isMediaPlay flag first.
 */
package com.dalteza.yesorno.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalteza.yesorno.R;
import com.dalteza.yesorno.activity.helper.holder.ClickableViewHolder;
import com.dalteza.yesorno.activity.helper.holder.SavedTaroViewHolder;
import com.dalteza.yesorno.common.Extras;
import com.dalteza.yesorno.common.Global;
import com.dalteza.yesorno.db.DBInit;
import com.dalteza.yesorno.db.struct.SavedTaro;
import com.dalteza.yesorno.util.TUtil;

import java.util.ArrayList;

public class SavedTaroActivity extends BaseActivity {

    @BindView(R.id.rv_saved_list)
    RecyclerView rvSavedList;

    private SavedTaroAdapter adapter;
    private Context context;

    @Override
    public void onBackPressed() {
        // isMediaPlay is set before each way this screen is left: here on back, and in the row
        // click handler before ResultActivity opens.
        isMediaPlay = true;
        super.onBackPressed();
    }

    @OnClick(R.id.btn_back)
    public void onClick(){
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_taro);
        ButterKnife.bind(this);

        context = this;

        // The database handler has to be initialised before dbHandler is used on the next line.
        DBInit.initDb(this);
        ArrayList<SavedTaro> savedTaroArrayList = DBInit.dbHandler.selectSavedTaroAll();

        TUtil.debug("list : " + savedTaroArrayList);
        // The null check only guards the size log line.
        if (savedTaroArrayList != null) {
            TUtil.debug("list.size() : " + savedTaroArrayList.size());
        }

        // The adapter keeps this same list object, so removeItem changes it in place.
        adapter = new SavedTaroAdapter(this, savedTaroArrayList);

        rvSavedList.setAdapter(adapter);


        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        rvSavedList.setLayoutManager(layoutManager);
    }

    /**
     * Binds each saved reading to a row, wires the delete confirmation per row and opens
     * ResultActivity when a row is tapped.
     */
    class SavedTaroAdapter extends RecyclerView.Adapter<SavedTaroViewHolder> {

        ArrayList<SavedTaro> items = null;
        Context context;

        public SavedTaroAdapter(Context context, ArrayList<SavedTaro> items) {
            this.context = context;
            this.items = items;
            // Stable ids are switched on here, before onCreate attaches the adapter; getItemId
            // supplies the row position as the id.
            setHasStableIds(true);
        }

        public void removeItem(int removeIndex) {
            // Any exception in this block, such as an index out of range, is swallowed; steps that
            // already ran stay done.
            try {

                // The database row is deleted first, keyed by the item's seq; if that call throws,
                // the list and the view are left unchanged.
                DBInit.dbHandler.deleteSavedTaro(items.get(removeIndex).getSeq());

                items.remove(removeIndex);
                notifyItemRemoved(removeIndex);
                // notifyDataSetChanged rebinds every row, so each delete listener picks up its
                // row's new index, which onBindViewHolder captures at bind time. Example: deleting
                // index 1 of [A, B, C] leaves [A, C], and C is rebound with index 1.
                notifyDataSetChanged();
            } catch (Exception e) {
            }
        }


        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public void onBindViewHolder(SavedTaroViewHolder holder, int index) {
            // holder.id keeps the index this holder was last bound to, with -1 treated as never
            // bound; the log fires on every rebind of a used holder, whatever the new index.
            if (holder.id != -1)
                TUtil.debug("different holder. Provided: " + holder.id + " expected: " + index);
            holder.id = index;

            // The final copy lets the dialog callback below use the index this bind received.
            final int position = index;

            SavedTaro item = items.get(index);

            if (item != null) {

                // The row image is looked up by the item's sType in a map of image ids.
                holder.img.setImageResource(Global.TARO_TITLE_GODBLESS_IMG_RESID.get(item.getsType()));
                // A null or empty custom title falls back to the default label string.
                if (item.getCustomTitle() != null && !item.getCustomTitle().equals("")){
                    holder.title.setText(item.getCustomTitle());
                }else{
                    holder.title.setText(getString(R.string.saved_taro_default));
                }
                holder.date.setText(item.getRegDate());

                // Delete asks first: OK removes the row through removeItem, while Cancel or
                // dismissing the dialog leaves it in place.
                holder.del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
                        builder.setMessage(getString(R.string.saved_delete))
                                .setCancelable(true)
                                .setPositiveButton(getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        try {
                                            removeItem(position);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                })
                                .setNegativeButton(getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                    }
                                });

                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                });
            }
        }

        @Override
        public SavedTaroViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_saved_taro, parent, false);

            // Tapping a row reopens it in ResultActivity, marked with IS_SAVED_TARO, with its card
            // type and the card numbers parsed from selectedNum; for example "3,17" becomes the
            // list [3, 17].
            SavedTaroViewHolder vh = new SavedTaroViewHolder(itemView, new ClickableViewHolder.OnClickListener() {
                @Override
                public void onClick(View view, int position) {
                    isMediaPlay = true;

                    final ArrayList<Integer> selectedIndexes = new ArrayList<>();
                    Intent intent = new Intent(context, ResultActivity.class);
                    // The data URI of this activity's own intent is passed on unchanged.
                    intent.setData(getIntent().getData());
                    intent.putExtra(Extras.IS_SAVED_TARO, true);
                    intent.putExtra(Extras.SELECTED_CARD_STYPE, items.get(position).getsType());

                    String[] cardSplit = items.get(position).getSelectedNum().split(",");
                    for (int i = 0; i < cardSplit.length; i++){
                        selectedIndexes.add(TUtil.parseStringToInt(cardSplit[i]));
                    }

                    intent.putExtra(Extras.SELECTED_CARD_INDEX, selectedIndexes);

                    // CLEAR_TOP closes the activities above an existing ResultActivity in the task
                    // instead of stacking another copy; NEW_TASK is added too.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

                @Override
                public boolean onLongClick(View view, int position) {
                    TUtil.debug("position : " + position);

                    // Returning false leaves the long press unconsumed; it is only logged.
                    return false;
                }
            });

            return vh;
        }
    }

}
