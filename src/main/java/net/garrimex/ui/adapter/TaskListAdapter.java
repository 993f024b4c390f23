/*
 * Shows a paged list of TaskEntity cards in a RecyclerView, where a null list entry stands for a
 * loading row. The host sets entrySource to pick a style. The four known sources get the tinted
 * card background, and only the history-conversation source also gets the conversation row layout;
 * every other source uses the default row with a status pill. Clicking a row posts a
 * PageHoppingEvent on EventBus with a task code or ticket ID, and default rows also clear their
 * unread flag and rebind. onLoadMore appends a null placeholder that getItemViewType maps to the
 * loading layout, and updateStatusCount appends fetched entries.
 */
package net.garrimex.ui.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.garrimex.common.c;
import net.garrimex.core.util.bus.EventBus;
import net.garrimex.data.event.PageHoppingEvent;
import net.garrimex.data.model.task.TaskEntity;
import net.garrimex.utils.DateFormatUtil;
import net.garrimex.utils.ResResolver;
import net.garrimex.utils.Styles;

public class TaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * Public and mutable; null entries mark loading rows, so any code that reads items must check
     * for null, as populateItemRows does.
     */
    public List<TaskEntity> mTaskList;
    /**
     * Null until setEntrySource is called; in that case none of the source checks match and rows
     * use the default layout on a white card.
     */
    private String entrySource;
    /**
     * A private copy of the host's arguments, copied again for each click so the ticket ID added
     * there never lands in this stored bundle.
     */
    private Bundle mergeArguments;

    public TaskListAdapter() {
        mTaskList = new ArrayList<>();
    }

    private boolean isHistoryConversationList() {
        return "faq_home_profile_history_conversation".equals(entrySource);
    }

    private boolean isHistoryTicketList() {
        return "faq_home_profile_history_ticket".equals(entrySource);
    }

    private boolean isOngoingTicketListFromFaq() {
        return "faq_home_ongoing_ticket".equals(entrySource);
    }

    private boolean isTaskCenterEntryList() {
        return "task_center_entrance".equals(entrySource);
    }

    /** 历史会话 / 工单列表使用的卡片样式 */
    private boolean isHistoryListStyle() {
        // Controls only the card background; populateItemRows picks the row layout separately,
        // using the conversation check alone.
        return isHistoryConversationList()
                || isHistoryTicketList()
                || isOngoingTicketListFromFaq()
                || isTaskCenterEntryList();
    }

    /**
     * Does nothing if the layout has no card view. Corners are 10dp converted to pixels for this
     * context; history cards get c.a_2.g at alpha c.a_2.h, others opaque white.
     */
    private static void applyCardBackground(TaskViewHolder holder, boolean historyCard) {
        if (holder.cardRoot == null) {
            return;
        }
        int r = Styles.dpToPx(holder.itemView.getContext(), 10);
        if (historyCard) {
            int cardBg = Styles.getColorWithAlpha(c.a_2.g, c.a_2.h);
            holder.cardRoot.setBackground(Styles.getDrawable(cardBg, r));
        } else {
            holder.cardRoot.setBackground(Styles.getDrawable(0xFFFFFFFF, r));
        }
    }

    /** 状态角标 */
    private static void applyStatusTag(TextView tv, String status, int textPrimary, int tagBg) {
        if (tv == null) {
            return;
        }
        // An empty status hides the tag, so a recycled view does not keep an earlier row's status.
        if (TextUtils.isEmpty(status)) {
            tv.setVisibility(View.GONE);
            return;
        }
        tv.setVisibility(View.VISIBLE);
        Styles.reRenderTextView(tv, status, textPrimary, true, 12);
        tv.setIncludeFontPadding(false);
        tv.setGravity(Gravity.CENTER);
        tv.setBackground(Styles.getDrawable(tagBg, 999));
    }

    /** 行尾显示状态 pill */
    private void bindDefaultTaskRow(TaskViewHolder vh, TaskEntity item, String timeText, int position) {
        // Status text uses c.a_2.j at full strength, and its background uses the same colour at
        // 0.3 alpha.
        int primary = Styles.getColor(c.a_2.j);
        int tagBg = Styles.getColorWithAlpha(c.a_2.j, 0.3);
        // Every optional view has its visibility set here because holders are recycled between
        // rows drawn by the other bind method.
        if (vh.llTicketTitleRow != null) {
            vh.llTicketTitleRow.setVisibility(View.VISIBLE);
        }
        if (vh.tvHistoryTime != null) {
            vh.tvHistoryTime.setVisibility(View.GONE);
        }
        if (vh.tvHistoryBody != null) {
            vh.tvHistoryBody.setVisibility(View.GONE);
        }
        if (vh.tvTimeTicket != null) {
            vh.tvTimeTicket.setVisibility(View.VISIBLE);
            Styles.reRenderTextView(vh.tvTimeTicket, timeText,
                    Styles.getColorWithAlpha(c.a_2.i, 0.55), true, 13);
        }
        if (vh.vUnreadStatus != null) {
            vh.vUnreadStatus.setBackground(Styles.getDrawable(Color.parseColor("#FF4747"), 999));
            // The red dot is shown only while the item is unread.
            vh.vUnreadStatus.setVisibility(item.isUnRead() ? View.VISIBLE : View.GONE);
        }
        String title = TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle();
        Styles.reRenderTextView(vh.tvName, title, Styles.getColor(c.a_2.i), true, 15);
        Styles.applyBoldTypeface(vh.tvName);
        String statusText = TextUtils.isEmpty(item.getStatus()) ? "" : item.getStatus();
        applyStatusTag(vh.tvStatus, statusText, primary, tagBg);
        // The listener keeps the position from bind time; after the item is marked read,
        // notifyItemChanged rebinds that row so the dot is hidden.
        vh.itemView.setOnClickListener(view -> {
            TaskEntity taskEntity = item;
            Bundle b = new Bundle();
            b.putString("task_code", taskEntity.getTaskCode());
            EventBus.getDefault().post(new PageHoppingEvent(1010, b));
            taskEntity.setUnRead(false);
            notifyItemChanged(position);
        });
    }

    private void bindHistoryConversationRow(TaskViewHolder vh, TaskEntity item, String timeText) {
        if (vh.tvStatus != null) {
            vh.tvStatus.setVisibility(View.GONE);
        }
        if (vh.llTicketTitleRow != null) {
            vh.llTicketTitleRow.setVisibility(View.GONE);
        }
        if (vh.vUnreadStatus != null) {
            vh.vUnreadStatus.setVisibility(View.GONE);
        }
        if (vh.tvTimeTicket != null) {
            vh.tvTimeTicket.setVisibility(View.GONE);
        }
        if (vh.tvHistoryTime != null) {
            vh.tvHistoryTime.setVisibility(View.VISIBLE);
            Styles.reRenderTextView(vh.tvHistoryTime, timeText,
                    Styles.getColorWithAlpha(c.a_2.i, 0.55), true, 13);
        }
        if (vh.tvHistoryBody != null) {
            vh.tvHistoryBody.setVisibility(View.VISIBLE);
            // Falls back from player content to the title to a dash: empty content with the title
            // "Refund" shows "Refund".
            String line = firstNonEmpty(item.getPlayerContent(), item.getTitle(), "—");
            Styles.reRenderTextView(vh.tvHistoryBody, line, Styles.getColor(c.a_2.i), true, 15);
            vh.tvHistoryBody.setTypeface(null, Typeface.NORMAL);
        }
        vh.itemView.setOnClickListener(view -> {
            TaskEntity taskEntity = item;
            // A row without a ticket ID does nothing when clicked.
            if (TextUtils.isEmpty(taskEntity.getTicketId())) {
                return;
            }
            // Starts from a copy of mergeArguments when present, so each click's bundle carries
            // the host arguments plus the ticket ID.
            Bundle b = mergeArguments != null ? new Bundle(mergeArguments) : new Bundle();
            b.putString("history_detail_ticket_id", taskEntity.getTicketId());
            EventBus.getDefault().post(new PageHoppingEvent(1012, b));
        });
    }

    /** 标题 + 时间行状态 */
    private void bindHistoryTicketRow(TaskViewHolder vh, TaskEntity item, String timeText, int position) {
        if (vh.tvStatus != null) {
            vh.tvStatus.setVisibility(View.GONE);
        }
        if (vh.tvHistoryTime != null) {
            vh.tvHistoryTime.setVisibility(View.GONE);
        }
        if (vh.tvHistoryBody != null) {
            vh.tvHistoryBody.setVisibility(View.GONE);
        }
        if (vh.llTicketTitleRow != null) {
            vh.llTicketTitleRow.setVisibility(View.VISIBLE);
        }
        if (vh.vUnreadStatus != null) {
            vh.vUnreadStatus.setBackground(Styles.getDrawable(Color.parseColor("#FF4747"), 999));
            vh.vUnreadStatus.setVisibility(item.isUnRead() ? View.VISIBLE : View.GONE);
        }
        if (vh.tvTimeTicket != null) {
            vh.tvTimeTicket.setVisibility(View.VISIBLE);
            String statusStr = TextUtils.isEmpty(item.getStatus()) ? "" : item.getStatus();
            // Two spaces separate time and status: "10:30" with "Closed" gives "10:30  Closed",
            // and an empty status leaves the time alone.
            String timeLine = TextUtils.isEmpty(statusStr)
                    ? timeText
                    : timeText + "  " + statusStr;
            Styles.reRenderTextView(vh.tvTimeTicket, timeLine,
                    Styles.getColorWithAlpha(c.a_2.i, 0.55), true, 13);
        }
        String title = TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle();
        Styles.reRenderTextView(vh.tvName, title, Styles.getColor(c.a_2.i), true, 15);
        Styles.applyBoldTypeface(vh.tvName);
        vh.itemView.setOnClickListener(view -> {
            TaskEntity taskEntity = item;
            Bundle b = new Bundle();
            b.putString("task_code", taskEntity.getTaskCode());
            EventBus.getDefault().post(new PageHoppingEvent(1010, b));
            taskEntity.setUnRead(false);
            notifyItemChanged(position);
        });
    }

    /**
     * Returns the first argument that is neither null nor empty, or "" when the array is null or
     * every value is empty.
     */
    private static String firstNonEmpty(String... vals) {
        if (vals == null) {
            return "";
        }
        for (String v : vals) {
            if (!TextUtils.isEmpty(v)) {
                return v;
            }
        }
        return "";
    }

    @Override
    public int getItemViewType(int pos) {
        // A null entry selects the loading layout; all other entries use the task card.
        return (mTaskList != null && mTaskList.get(pos) == null) ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than VIEW_TYPE_ITEM inflates the loading layout.
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    ResResolver.getLayoutId("garrimex_ada_task_list"), parent, false);
            return new TaskViewHolder(view);
        } else {
            View view1 = LayoutInflater.from(parent.getContext()).inflate(
                    ResResolver.getLayoutId("garrimex_ada_loading_more"), parent, false);
            return new LoadingViewHolder(view1);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        // Dispatches on the holder class, which onCreateViewHolder chose from the view type.
        if (holder instanceof TaskViewHolder) {
            populateItemRows((TaskViewHolder) holder, pos);
        } else if (holder instanceof LoadingViewHolder) {
            showLoadingView((LoadingViewHolder) holder, pos);
        }
    }

    private void populateItemRows(TaskViewHolder vh, int position) {
        // Returns early if the entry is null, so a placeholder bound through a task holder is left
        // untouched.
        TaskEntity item = mTaskList.get(position);
        if (item == null) {
            return;
        }

        // Only the conversation source switches layout; the other history sources keep the default
        // row, on a tinted card.
        boolean historyStyle = isHistoryConversationList();
        String timeText = DateFormatUtil.dateFormat(item.getCreateTime(), null);
        int arrowBg = Styles.getColor(c.a_2.k);

        // The card background and arrow tint are reapplied on every bind, because the holder may
        // last have shown a row of the other style.
        applyCardBackground(vh, isHistoryListStyle());
        if (vh.ivArrow != null) {
            Styles.reRenderImageView(vh.ivArrow, "garrimex_svg_ic_arrow_right",
                    arrowBg, true);
        }

        if (historyStyle) {
            bindHistoryConversationRow(vh, item, timeText);
        } else {
            bindDefaultTaskRow(vh, item, timeText, position);
        }

    }


    /**
     * There is nothing to bind; the loading layout is shown as it was inflated.
     */
    private void showLoadingView(LoadingViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (mTaskList == null) {
            return 0;
        }
        return mTaskList.size();
    }

    public void setEntrySource(String source) {
        this.entrySource = source;
    }

    /**
     * Copying the bundle means later changes the caller makes to args do not reach the adapter.
     */
    public void setMergeArguments(Bundle args) {
        if (args == null) {
            mergeArguments = null;
        } else {
            mergeArguments = new Bundle(args);
        }
    }

    /**
     * Returns the live list, not a copy, so changes made through it need a notify call to appear.
     */
    public List<TaskEntity> getTaskList() {
        return mTaskList;
    }

    /**
     * Appends after any existing entries, including a null placeholder added by onLoadMore, then
     * redraws every row.
     */
    public void updateStatusCount(List<TaskEntity> taskEntities) {
        mTaskList.addAll(taskEntities);
        notifyDataSetChanged();
    }

    public void onLoadMore(){
        // The null entry at the end is reported as a single insertion and drawn as a loading row
        // through getItemViewType.
        mTaskList.add(null);
        notifyItemInserted(mTaskList.size() - 1);
    }

    private static class TaskViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        View cardRoot;
        LinearLayout llTicketTitleRow;
        View vUnreadStatus;
        TextView tvName;
        TextView tvTimeTicket;
        TextView tvHistoryTime;
        TextView tvHistoryBody;
        TextView tvStatus;
        ImageView ivArrow;

        public TaskViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // Each view is looked up by resource name; findViewById returns null when the layout
            // lacks that view, which the null checks in the bind methods allow for.
            cardRoot = itemView.findViewById(ResResolver.getViewId("garrimex_rl_task_card"));
            llTicketTitleRow = itemView.findViewById(ResResolver.getViewId("garrimex_ll_ticket_title_row"));
            vUnreadStatus = itemView.findViewById(ResResolver.getViewId("garrimex_v_unread_status"));
            tvName = itemView.findViewById(ResResolver.getViewId("garrimex_tv_name"));
            tvTimeTicket = itemView.findViewById(ResResolver.getViewId("garrimex_tv_time_ticket"));
            tvHistoryTime = itemView.findViewById(ResResolver.getViewId("garrimex_tv_history_time"));
            tvHistoryBody = itemView.findViewById(ResResolver.getViewId("garrimex_tv_history_body"));
            tvStatus = itemView.findViewById(ResResolver.getViewId("garrimex_tv_status"));
            ivArrow = itemView.findViewById(ResResolver.getViewId("garrimex_iv_task_arrow"));
        }
    }

    private static class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(ResResolver.getViewId("garrimex_progress_bar"));
        }
    }
}
