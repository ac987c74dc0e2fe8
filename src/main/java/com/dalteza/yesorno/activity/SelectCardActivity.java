/*
 * Shows a grid of face-down cards, plays a shuffle animation over it, and lets the user turn over
 * two cards before moving on to SolveLoadingActivity. Two grids share the screen. gvRefresh plays
 * the shuffle, flipping its cells in random order as RefreshThread posts step numbers to
 * refreshHandler on the UI thread. gvMenu stays hidden until the thread posts the end value 999.
 * Both adapters write into the activity's arrays of selection flags, animators and views, so
 * building a new adapter resets that state. A second pick schedules navigation after one flip's
 * length, and the result of that screen ends this activity.
 */
package com.dalteza.yesorno.activity;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalteza.yesorno.R;
import com.dalteza.yesorno.common.Extras;
import com.dalteza.yesorno.common.Global;
import com.dalteza.yesorno.util.TUtil;

import java.util.ArrayList;
import java.util.Random;

@SuppressLint("HandlerLeak")
public class SelectCardActivity extends BaseActivity {

    @BindView(R.id.gv_menu)
    GridView gvMenu;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.gv_refresh)
    GridView gvRefresh;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.iv_sub_title)
    ImageView ivSubTitle;

    private Context context;
    private int cardBack = R.drawable.view05_card_select_cardback;
    /**
     * Maps each gvMenu position to a card image index; randomCardNum fills it with a permutation.
     */
    private int[] cardIndexes;
    /**
     * The random order in which gvRefresh positions are flipped during the shuffle.
     */
    private int[] refreshIndexes;
    private String stype;
    /**
     * Front and back views of gvRefresh cells, indexed by position and filled by
     * RefreshCardAdapter.getView for flipRefreshCard.
     */
    private ArrayList<View> refreshFronts = new ArrayList<>();
    private ArrayList<View> refreshBacks = new ArrayList<>();

    private RefreshThread refreshThread;
    /**
     * selected[i] marks gvMenu position i as turned over; the click listener lets at most two be
     * set.
     */
    private boolean[] selected;
    private AnimatorSet[] inAnimators;
    private AnimatorSet[] outAnimators;
    private AnimatorSet[] refreshInAnimators;
    private AnimatorSet[] refreshOutAnimators;
    /**
     * Card image indexes, not grid positions, of the picked cards in pick order; sent on to the
     * next screen.
     */
    private ArrayList<Integer> selectedIndexes = new ArrayList<>();

    /**
     * True from refreshCard until the end message arrives, so a second shuffle cannot start
     * meanwhile.
     */
    private boolean refreshing;

    /**
     * The gvRefresh position whose getView call starts RefreshThread.
     */
    private final int refreshPosition = 29;

    /**
     * Counts the set flags in selected; the click limit of two is checked against this.
     */
    private int countSelected() {
        int count = 0;
        for (int i = 0; i < selected.length; i++) {
            if (selected[i]) {
                count++;
            }
        }
        return count;
    }

    private void loadRefreshAnimators(int position) {
        refreshOutAnimators[position] = (AnimatorSet) AnimatorInflater.loadAnimator(context,
                R.animator.out_animation);
        refreshInAnimators[position] = (AnimatorSet) AnimatorInflater.loadAnimator(context,
                R.animator.in_animation);
    }

    /**
     * Starts both halves of the flip on this cell's views, then records the pick. On the second
     * pick, navigation waits anim_length_flip milliseconds so the flip can finish on screen first.
     */
    private void selectCard(int position, View cardFront, View cardBack) {

        if (!selected[position]) {
            outAnimators[position].setTarget(cardBack);
            inAnimators[position].setTarget(cardFront);
            outAnimators[position].start();
            inAnimators[position].start();
            selected[position] = true;
            // The stored value is the card behind the position: with cardIndexes = [4, 0, 7],
            // picking position 2 adds 7.
            selectedIndexes.add(cardIndexes[position]);

            if (countSelected() == 2) {
                navHandler.sendEmptyMessageDelayed(0,
                        getResources().getInteger(R.integer.anim_length_flip));
            }
        }
    }

    /**
     * Any exception, for example when no view has been stored at that position yet, is dropped, so
     * one missing cell does not stop the sequence.
     */
    private void flipRefreshCard(int position) {
        try {
            refreshOutAnimators[position].setTarget(refreshBacks.get(position));
            refreshInAnimators[position].setTarget(refreshFronts.get(position));
            refreshOutAnimators[position].start();
            refreshInAnimators[position].start();
        } catch (Exception e) {
        }
    }

    /**
     * Runs on the UI thread when selectCard's delayed message arrives. It forwards every extra of
     * this activity's intent plus the picked card indexes, and asks for a result with code 0 so
     * onActivityResult can close this screen.
     */
    private Handler navHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            isMediaPlay = true;
            Intent intent = new Intent(context, SolveLoadingActivity.class);
            intent.putExtras(getIntent());
            intent.putIntegerArrayListExtra(Extras.SELECTED_CARD_INDEX, selectedIndexes);
            startActivityForResult(intent, 0);
        };
    };

    private Handler refreshHandler = new Handler() {

        @Override
        public void handleMessage(Message message) {
            // message.what carries either a step number from RefreshThread or the end value 999.
            int pos = message.what;

            if (pos == 999) {
                // End of shuffle: the real grid replaces the animation grid, and refreshCard can
                // run again.
                gvMenu.setVisibility(View.VISIBLE);
                gvRefresh.setVisibility(View.GONE);
                refreshing = false;

            } else if (pos < Global.CARD_FRONT_SMALL_RESID.length) {
                // Step n flips the cell at refreshIndexes[n], so the cells turn in shuffled order
                // rather than left to right.
                flipRefreshCard(refreshIndexes[pos]);
            }
        };
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0, the one navHandler uses, is handled; it finishes this screen
        // whatever the result code.
        switch (requestCode) {
        case 0:
            isMediaPlay = true;
            finish();
            break;
        }
    }



    @OnClick({R.id.btn_back, R.id.btn_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.btn_back:
            onBackPressed();
            break;
        case R.id.btn_refresh:
            // Shuffling is refused once any card has been picked, because a new SelectCardAdapter
            // resets selected but not selectedIndexes.
            if (selectedIndexes.size() > 0){
                Toast.makeText(context, getString(R.string.select_card_bottom_info), Toast.LENGTH_LONG).show();
            }else{
                // A new layout is dealt and the grid rebuilt before the shuffle starts;
                // refreshCard itself does nothing while a shuffle is still running.
                randomCardNum();
                setCardView();
                refreshCard();
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The card type extra picks the title and subtitle images below; it is stored in the
        // inherited mAnltsStype before super.onCreate runs.
        stype = getIntent().getStringExtra(Extras.SELECTED_CARD_STYPE);
        mAnltsStype = stype;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_card);
        ButterKnife.bind(this);

        context = this;

        TUtil.debug("mStype : " + stype);

        ivTitle.setImageResource(Global.TARO_TITLE_RESID.get(stype));
        ivSubTitle.setImageResource(Global.TARO_SUB_TITLE_RESID.get(stype));

        // Initial deal, using the same three steps as the refresh button.
        randomCardNum();
        setCardView();
        refreshCard();

        // Move events are consumed so the shuffle grid cannot be scrolled; down and other actions
        // still reach the grid.
        gvRefresh.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    return false;

                case MotionEvent.ACTION_MOVE:
                    return true;
                default:
                    return false;
                }
            }
        });


        // The arrow hint is hidden once scrolling stops with the last item visible, and shown
        // again when the grid is scrolled away from the end.
        gvMenu.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {


                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && menuAtEnd) { //At The Bottom
                    TUtil.debug("gvMenu end!!!!!!!!!!!");
                    ivArrow.setVisibility(View.GONE);
                } else if (ivArrow.getVisibility() == View.GONE && !menuAtEnd) {
                    ivArrow.setVisibility(View.VISIBLE);
                }
            }

            boolean menuAtEnd = false;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The grid is at its end when the last visible item reaches the total: first 20,
                // 10 visible and 30 in total gives 30 >= 30, so true. An empty grid is never at
                // the end.
                menuAtEnd = totalItemCount > 0 && ((firstVisibleItem + visibleItemCount) >= totalItemCount);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Stops the thread from posting more flips to this destroyed activity, and drops a pending
        // move to the next screen.
        navHandler.removeMessages(0);
        if (refreshThread != null) {
            refreshThread.stopThread();
            refreshThread = null;
        }

        System.gc();

        super.onDestroy();
    }

    /**
     * Fills cardIndexes with a random permutation of 0 to length-1 by rejection. Each draw is
     * compared with all earlier entries, and on a repeat i steps back so the same slot is drawn
     * again. Example with 3 cards: draws of 2, 2 (a repeat, so redrawn), 0 and 1 give [2, 0, 1].
     * Redraws grow as the last free values get harder to hit.
     */
    public void randomCardNum() {
        cardIndexes = new int[Global.CARD_FRONT_SMALL_RESID.length];
        Random rand = new Random();

        for (int i = 0; i < Global.CARD_FRONT_SMALL_RESID.length; i++) {
            cardIndexes[i] = rand.nextInt(Global.CARD_FRONT_SMALL_RESID.length);

            for (int j = 0; j < i; j++) {
                if (cardIndexes[i] == cardIndexes[j]) {

                    i--;
                    break;
                }
            }
        }
    }

    public void refreshCard() {

        if (refreshing == false) {

            refreshing = true;
            // Built the same way as cardIndexes: a permutation of all grid positions.
            refreshIndexes = new int[Global.CARD_FRONT_SMALL_RESID.length];
            Random rand = new Random();

            for (int i = 0; i < Global.CARD_FRONT_SMALL_RESID.length; i++) {
                refreshIndexes[i] = rand.nextInt(Global.CARD_FRONT_SMALL_RESID.length);

                for (int j = 0; j < i; j++) {
                    if (refreshIndexes[i] == refreshIndexes[j]) {

                        i--;
                        break;
                    }
                }
            }
            gvMenu.setVisibility(View.GONE);
            gvRefresh.setVisibility(View.VISIBLE);
            // This adapter's constructor replaces the refresh animator arrays; the flipping thread
            // is started from its getView, not here.
            RefreshCardAdapter refreshCardAdapter = new RefreshCardAdapter(context);
            gvRefresh.setAdapter(refreshCardAdapter);
            ivArrow.setVisibility(View.VISIBLE);
        }
    }

    public void setCardView() {
        // The new adapter clears selected and the flip animator arrays in its constructor.
        SelectCardAdapter selectCardAdapter = new SelectCardAdapter(context);
        gvMenu.setAdapter(selectCardAdapter);
    }


    /**
     * Adapter for gvMenu, with one cell per card image. Its constructor resets the activity's
     * selection flags and flip animators, and onClick only rebuilds it while selectedIndexes is
     * empty.
     */
    public class SelectCardAdapter extends BaseAdapter {

        LayoutInflater inflater;
        Context context;

        public SelectCardAdapter(Context context) {
            this.context = context;
            selected = new boolean[Global.CARD_FRONT_SMALL_RESID.length];
            outAnimators = new AnimatorSet[Global.CARD_FRONT_SMALL_RESID.length];
            inAnimators = new AnimatorSet[Global.CARD_FRONT_SMALL_RESID.length];
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return Global.CARD_FRONT_SMALL_RESID.length;
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @SuppressLint("NewApi")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A new view is inflated on every call, ignoring convertView, so each cell gets a
            // fresh holder and a new click listener.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_card, parent, false);

            final ViewHolder holder = new ViewHolder();
            holder.card = convertView.findViewById(R.id.card);
            holder.cardFront = convertView.findViewById(R.id.card_front);
            holder.cardBack = convertView.findViewById(R.id.card_back);
            holder.itemFront = convertView.findViewById(R.id.item_front);
            holder.itemBack = convertView.findViewById(R.id.item_back);

            convertView.setTag(holder);

            try {
                TUtil.debug("kakusen normal position : " + position);
                TUtil.debug("kakusen normal mSelectedCard[position] : " + selected[position]);

                // A picked card shows its face on both sides, so a cell rebuilt after its flip
                // stays face up.
                if (selected[position]) {
                    holder.itemBack.setImageResource(Global.CARD_FRONT_SMALL_RESID[cardIndexes[position]]);
                } else
                    holder.itemBack.setImageResource(cardBack);

                holder.itemFront.setImageResource(Global.CARD_FRONT_SMALL_RESID[cardIndexes[position]]);

                // Animators are reloaded on each getView; a cell's flip uses the pair loaded when
                // that cell was last built.
                loadAnimators(position);

                // A large camera distance keeps the 3D flip from distorting. It scales with screen
                // density, so density 2 gives 10000.
                final float scale = getResources().getDisplayMetrics().density * 5000;
                holder.cardFront.setCameraDistance(scale);
                holder.cardBack.setCameraDistance(scale);

                final View cardFront = holder.cardFront;
                final View cardBack = holder.cardBack;

                holder.card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TUtil.debug("kakusen getSelectedCardCnt() : " + countSelected());
                        TUtil.debug("kakusen mSelectedCard[position] : " + selected[position]);
                        TUtil.debug("kakusen position : " + position);
                        // Clicks are ignored once two cards are picked or when this cell is
                        // already turned.
                        if (countSelected() < 2 && !selected[position])
                            selectCard(position, cardFront, cardBack);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        private void loadAnimators(int position) {
            outAnimators[position] = (AnimatorSet) AnimatorInflater.loadAnimator(context,
                    R.animator.out_animation);
            inAnimators[position] = (AnimatorSet) AnimatorInflater.loadAnimator(context,
                    R.animator.in_animation);
        }

        private class ViewHolder {
            FrameLayout card;
            FrameLayout cardFront;
            FrameLayout cardBack;
            ImageView itemFront;
            ImageView itemBack;

            public ViewHolder() {
            }
        }
    }

    /**
     * Adapter for the shuffle grid: every cell shows the card back on both faces, so a flip spins
     * a card without revealing it, and each cell it builds registers its views for
     * flipRefreshCard.
     */
    public class RefreshCardAdapter extends BaseAdapter {

        LayoutInflater inflater;
        Context context;

        public RefreshCardAdapter(Context context) {
            this.context = context;
            refreshOutAnimators = new AnimatorSet[Global.CARD_FRONT_SMALL_RESID.length];
            refreshInAnimators = new AnimatorSet[Global.CARD_FRONT_SMALL_RESID.length];
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }


        @Override
        public int getCount() {
            return Global.CARD_FRONT_SMALL_RESID.length;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @SuppressLint("NewApi")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;

            // Unlike SelectCardAdapter, recycled views are reused through the holder kept in their
            // tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_card, parent, false);

                holder = new ViewHolder();
                holder.card = convertView.findViewById(R.id.card);
                holder.cardFront = convertView.findViewById(R.id.card_front);
                holder.cardBack = convertView.findViewById(R.id.card_back);
                holder.itemFront = convertView.findViewById(R.id.item_front);
                holder.itemBack = convertView.findViewById(R.id.item_back);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            try {

                // cardBack here is still the drawable id field; the View of the same name is
                // declared further down.
                holder.itemFront.setImageResource(cardBack);
                holder.itemBack.setImageResource(cardBack);

                // Each cell it builds gets a new animator pair in the arrays this adapter's
                // constructor sized.
                loadRefreshAnimators(position);

                float scale = getResources().getDisplayMetrics().density * 5000;
                holder.cardFront.setCameraDistance(scale);
                holder.cardBack.setCameraDistance(scale);

                final View cardFront = holder.cardFront;
                final View cardBack = holder.cardBack;

                // Views are stored by position for flipRefreshCard. A view made again for a
                // position replaces the one stored before.
                while (refreshFronts.size() <= position) {
                    refreshFronts.add(null);
                    refreshBacks.add(null);
                }
                refreshFronts.set(position, cardFront);
                refreshBacks.set(position, cardBack);

                // once the last card is laid out, start flipping the cards one by one
                if (position == refreshPosition) {
                    gvMenu.setVisibility(View.GONE);
                    gvRefresh.setVisibility(View.VISIBLE);

                    // An earlier thread is asked to stop before the new one starts; it exits at
                    // its next loop check.
                    if (refreshThread != null) {
                        refreshThread.stopThread();
                        refreshThread = null;
                    }

                    refreshThread = new RefreshThread(true);
                    refreshThread.start();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }


        private class ViewHolder {
            FrameLayout card;
            FrameLayout cardFront;
            FrameLayout cardBack;
            ImageView itemFront;
            ImageView itemBack;
        }
    }

    /**
     * Posts shuffle steps 0 to length-1 to refreshHandler, then waits one anim_length and posts
     * the end value 999. isRun is volatile so that stopThread, called from the UI thread, is seen
     * by the loop. Stopping prevents further steps but does not wake a sleeping thread.
     */
    class RefreshThread extends Thread {
        private int index = 0;

        private volatile boolean isRun = false;

        public RefreshThread(boolean isRun) {
            super();

            this.index = 0;
            this.isRun = isRun;
        }

        public void stopThread() {
            isRun = false;
        }


        @Override
        public void run() {
            super.run();

            while (isRun) {

                if (index < Global.CARD_FRONT_SMALL_RESID.length) {
                    refreshHandler.sendEmptyMessage(index);
                    try {
                        // Steps are 30 ms apart, so step k is posted about 30·k ms after the
                        // thread starts.
                        Thread.sleep(30);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    index++;

                    // After the last step the loop is ended first, then the thread waits for the
                    // final flip to play before posting 999; the end value is still posted if
                    // stopThread is called during that wait.
                    if (index == Global.CARD_FRONT_SMALL_RESID.length) {
                        try {
                            isRun = false;
                            Thread.sleep(getResources().getInteger(R.integer.anim_length));
                            refreshHandler.sendEmptyMessage(999);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
