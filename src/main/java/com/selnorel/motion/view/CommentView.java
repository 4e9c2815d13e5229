/*
 * A View subclass that serves as Context holder and popup anchor for the social actions on a
 * community post: feeding energy beans, following, liking and commenting. Each action sends a
 * request through OkHttpUtils, shows one shared loading dialog while it runs, and reports a server
 * data of true back through a listener the caller must set beforehand. Feeding first fetches the
 * user's bean balance and only then opens a popup to choose an amount. Second-level comments open
 * a popup whose adapter, together with the isLevel and mName fields, is read later by postComment
 * when a post succeeds, so replies depend on that popup having been opened first.
 */
package com.selnorel.motion.view;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mylibrary.utils.GlideUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selnorel.motion.R;
import com.selnorel.motion.adapter.CommentLeveDialogAdapter;
import com.selnorel.motion.adapter.EnergyFeedAdapter;
import com.selnorel.motion.bean.BaseBean;
import com.selnorel.motion.bean.ChildrenBean;
import com.selnorel.motion.bean.CommentSecondBean;
import com.selnorel.motion.bean.CommunityInfo;
import com.selnorel.motion.bean.EnergyInfo;
import com.selnorel.motion.bean.UserInfoBean;
import com.selnorel.motion.http.OkHttpUtils;
import com.selnorel.motion.ui.activity.PlayActivity;
import com.selnorel.motion.utils.CustomPopupWindow;
import com.selnorel.motion.utils.InputDialogHelper;
import com.selnorel.motion.utils.LoadingDialog;
import com.selnorel.motion.utils.MMKVUtils;
import com.selnorel.motion.utils.TimeUtils;
import com.selnorel.motion.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentView extends View {
    /**
     * Receives confirmed follow changes; while it is null, follow returns at once with no request
     * and no dialog.
     */
    private onFollowClick followClick;
    /**
     * Receives confirmed like changes; while it is null, like returns at once with no request and
     * no dialog.
     */
    private OnLikeClick onLikeClick;
    private Context context;
    /**
     * Amount to feed, set by a preset tap or parsed from the typed field at send time; as a field
     * it keeps its value between popups until one of those sets it again.
     */
    public int energyNum;
    /**
     * Optional; called only after a feed reply with code 200.
     */
    private onFeedClick feedClick;
    /**
     * Created by the first showDialog and reused by every later request.
     */
    private LoadingDialog loadingDialog;
    /**
     * Text last sent from the second-level send box.
     */
    public String content;
    /**
     * Receives the text of every successful comment post, whether top-level or a reply.
     */
    private OnUpDateCommentList onUpdateCommentList;
    /**
     * Adapter of the most recently opened second-level popup; each secondLevelComments call
     * replaces it, and postComment adds its local row to whichever adapter is current.
     */
    public CommentLeveDialogAdapter commentAdapter;
    /**
     * True while a reply from the second-level popup awaits its result; postComment clears it on a
     * successful post and only then builds a local row.
     */
    public boolean isLevel = false;
    /**
     * Replied-to name shown as otherName on the local row; set from onItemSendCommentClick and
     * cleared by the send box.
     */
    public String mName;

    /**
     * The context is kept for the toasts, dialogs, popups and activity launches made later.
     */
    public CommentView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 展示能量豆投喂弹出窗
     */
    private void showFeedPopup(int balance, View view, String relationUserId, Gson gson) {
        // Feed popup: balance is the bean count shown, relationUserId receives the beans, and gson
        // parses the reply. It offers six presets plus a free field.
        CustomPopupWindow mPopWindow = new CustomPopupWindow(context, R.layout.layout_engry_feed_popuwindow, view, false);
        View contentView = mPopWindow.getContentView();
        EditText editEnergy = contentView.findViewById(R.id.editEnergy);
        TextView energyNumView = contentView.findViewById(R.id.energyNum);
        contentView.findViewById(R.id.playBtn).setOnClickListener(v -> {
            context.startActivity(new Intent(context, PlayActivity.class));
            mPopWindow.dismiss();
        });
        // The balance is the one feed fetched before opening; it is not refreshed after a feed.
        energyNumView.setText("能量豆剩余：" + balance);
        contentView.findViewById(R.id.ic_close).setOnClickListener(v -> mPopWindow.dismiss());
        RecyclerView recycler = contentView.findViewById(R.id.recycler);
        EnergyFeedAdapter feedAdapter = new EnergyFeedAdapter(context);
        // Three columns, matching the span count given to the spacing decoration below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        TextView subView = contentView.findViewById(R.id.subView);
        //添加分割线
        int spacing = getResources().getDimensionPixelSize(R.dimen.energy_dimen);
        // With edges included, outer and inner gaps are all the same width; see
        // GridSpacingItemDecoration for the numbers.
        recycler.addItemDecoration(new GridSpacingItemDecoration(3, spacing, true));
        recycler.setAdapter(feedAdapter);
        recycler.setLayoutManager(gridLayoutManager);
        List<EnergyInfo> energyInfos = new ArrayList<>();
        energyInfos.add(new EnergyInfo(false, 1));
        energyInfos.add(new EnergyInfo(false, 5));
        energyInfos.add(new EnergyInfo(false, 10));
        energyInfos.add(new EnergyInfo(false, 100));
        energyInfos.add(new EnergyInfo(false, 520));
        energyInfos.add(new EnergyInfo(false, 1000));
        feedAdapter.setNotifyDataSetChanged(energyInfos);
        feedAdapter.setOnItemClick(new EnergyFeedAdapter.onItemClick() {
            @Override
            public void onItemClick(int position) {
                energyNum = energyInfos.get(position).getEnergyNum();
                // Clearing the field fires afterTextChanged, which writes the label from the empty
                // text, so the preset label must be set after this line to win.
                editEnergy.setText("");
                subView.setText(energyNum + "豆子");
            }
        });
        editEnergy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A typed 0 leaves the label unchanged; the send handler still rejects it.
                if (s.toString().equals("0")) return;
                subView.setText(s + "豆子");
            }
        });
        //投喂
        subView.setOnClickListener(v -> {
            // Non-empty typed text overrides any preset, while empty text keeps the last preset;
            // e.g. tapping 100 then typing 25 sends 25.
            String s = editEnergy.getText().toString();
            if (!TextUtils.isEmpty(s)) {
                try {
                    energyNum = Integer.parseInt(s);
                } catch (NumberFormatException e) {
                    // More digits than an int holds is more than any balance.
                    Toast.makeText(context, "能量豆不足", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Catches a typed 0, a negative such as -5 that parseInt accepts, and the initial 0
            // when nothing was ever chosen.
            if (energyNum <= 0) {
                Toast.makeText(context, "能量豆不能为0哦", Toast.LENGTH_SHORT).show();
                return;
            }
            // Whether the balance covers the amount is left to the server; its msg is shown as a
            // toast for any parsed reply.
            showDialog();
            OkHttpUtils.getInstance().postJson("/api/app/energyBean/feedEnergyBean")
                    .addParam("relationUserId", relationUserId)
                    .addParam("energyBeanNum", energyNum)
                    .execute(new OkHttpUtils.NetCallBack() {
                        @Override
                        public void onError(String error) {
                            // Only the loading dialog closes; the error text is not shown and the
                            // popup stays open.
                            dismiss();
                        }

                        @Override
                        public void onSuccess(String json) {
                            dismiss();
                            BaseBean bean = gson.fromJson(json, BaseBean.class);
                            Toast.makeText(context, bean.getMsg(), Toast.LENGTH_SHORT).show();
                            // Only code 200 closes the popup and notifies feedClick; other codes
                            // leave the popup open for another try.
                            if (bean.getCode() == 200) {
                                mPopWindow.dismiss();
                                if (feedClick == null) return;
                                feedClick.feedClick();
                            }
                        }
                    });
        });
        mPopWindow.show();
    }

    /**
     * Fetches the current user's info to read their bean balance, then opens the feed popup
     * anchored at v for relationUserId.
     */
    public void feed(String relationUserId, View v) {
        OkHttpUtils.getInstance().postJson("/api/app/user/getAppUserInfo")
                .execute(new OkHttpUtils.NetCallBack() {
                    @Override
                    public void onError(String error) {
                        Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String json) {
                        // The same Gson instance is handed to the popup to parse the later feed
                        // reply.
                        Gson gson = new Gson();
                        BaseBean<UserInfoBean> bean = gson.fromJson(json, new TypeToken<BaseBean<UserInfoBean>>() {
                        }.getType());
                        // A reply without a bean or without data opens nothing and shows no
                        // message.
                        if (bean == null) return;
                        UserInfoBean data = bean.getData();
                        if (data == null) return;
                        int userNum = data.getEnergyBeanNum();
                        showFeedPopup(userNum, v, relationUserId, gson);
                    }
                });
    }

    /**
     * isAttention is the current state: true unfollows with a GET, false follows with a POST, both
     * with relation type 2. On a data of true the listener gets the new state, so an unfollow
     * reports false and a follow reports true.
     */
    public void follow(String relationId, boolean isAttention) {
        if (followClick == null) return;
        showDialog();
        if (isAttention) {
            OkHttpUtils.getInstance().get("/api/app/user/unRelationUser")
                    .addParam("relationId", relationId)
                    .addParam("relationType", "2")
                    .execute(new OkHttpUtils.NetCallBack() {
                        @Override
                        public void onError(String error) {
                            dismiss();
                        }

                        @Override
                        public void onSuccess(String json) {
                            dismiss();
                            try {
                                JSONObject response = new JSONObject(json);
                                // get throws JSONException when data is absent, and that is only
                                // printed; a data of false or a non-Boolean value leaves the
                                // listener uncalled, with the dialog already closed.
                                Object data = response.get("data");
                                if (data instanceof Boolean) {
                                    boolean value = (boolean) data;
                                    if (value) {
                                        followClick.onFollowClick(false);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    });
        } else {

            // The follow request sends relationType as a number, while the unfollow above sends it
            // as a string.
            OkHttpUtils.getInstance()
                    .postJson("/api/app/user/relationUser")
                    .addParam("relationId", relationId)
                    .addParam("relationType", 2)
                    .execute(new OkHttpUtils.NetCallBack() {
                        @Override
                        public void onError(String error) {
                            dismiss();
                        }

                        @Override
                        public void onSuccess(String json) {
                            dismiss();
                            try {
                                JSONObject response = new JSONObject(json);
                                // Same handling as the unfollow reply: only a Boolean true reaches
                                // the listener.
                                Object data = response.get("data");
                                if (data instanceof Boolean) {
                                    boolean value = (boolean) data;
                                    if (value) {
                                        followClick.onFollowClick(true);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    });
        }
    }

    /**
     * Same flow as follow with relation type 3: isLike true unlikes, false likes, and the listener
     * gets the new state. isShow only decides whether the loading dialog appears; dismiss runs
     * either way.
     */
    public void like(String relationId, boolean isLike, boolean isShow) {
        if (onLikeClick == null) return;
        // Without isShow no dialog is created here, so dismiss does nothing unless an earlier
        // request created one.
        if (isShow) showDialog();
        if (isLike) {
            OkHttpUtils.getInstance().get("/api/app/user/unRelationUser")
                    .addParam("relationId", relationId)
                    .addParam("relationType", "3")
                    .execute(new OkHttpUtils.NetCallBack() {
                        @Override
                        public void onError(String error) {
                            dismiss();
                        }

                        @Override
                        public void onSuccess(String json) {
                            dismiss();
                            try {
                                JSONObject response = new JSONObject(json);
                                Object data = response.get("data");
                                if (data instanceof Boolean) {
                                    boolean value = (boolean) data;
                                    if (value) {
                                        onLikeClick.onClickLike(false);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    });
        } else {
            OkHttpUtils.getInstance()
                    .postJson("/api/app/user/relationUser")
                    .addParam("relationId", relationId)
                    .addParam("relationType", 3)
                    .execute(new OkHttpUtils.NetCallBack() {
                        @Override
                        public void onError(String error) {
                            dismiss();
                        }

                        @Override
                        public void onSuccess(String json) {
                            dismiss();
                            try {

                                JSONObject response = new JSONObject(json);
                                // A missing data key lands in the catch below; the listener is not
                                // called.
                                Object data = response.get("data");
                                if (data instanceof Boolean) {
                                    boolean value = (boolean) data;
                                    if (value) {
                                        onLikeClick.onClickLike(true);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    public void setFeedClick(onFeedClick clicklistener) {
        this.feedClick = clicklistener;
    }

    public void setOnLikeClick(OnLikeClick clicklistener) {
        this.onLikeClick = clicklistener;
    }

    public void setFollowClick(onFollowClick clicklistener) {
        this.followClick = clicklistener;
    }

    /**
     * Overlapping requests share this single dialog, so the first reply to arrive closes it for
     * all of them.
     */
    private void showDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
    }

    /**
     * Does nothing before the first showDialog has created the dialog.
     */
    private void dismiss() {
        if (loadingDialog == null) return;
        loadingDialog.dismiss();
    }

    private void payment(View view) {
        CustomPopupWindow mPopWindow = new CustomPopupWindow(context, R.layout.layout_popuwindow_payment, view, false);
        View contentView = mPopWindow.getContentView();
        RadioButton zhifubaoBtn = contentView.findViewById(R.id.zhifubao_Btn);
        RadioButton weixinBtn = contentView.findViewById(R.id.weixin_Btn);
        contentView.findViewById(R.id.close).setOnClickListener(v -> mPopWindow.dismiss());
        contentView.findViewById(R.id.weixin).setOnClickListener(v -> {
        });
        contentView.findViewById(R.id.zhifubao).setOnClickListener(v -> {
        });
        mPopWindow.show();
    }

    public interface onFeedClick {
        void feedClick();
    }

    public interface onFollowClick {
        /**
         * isFollowed is the state after the server confirmed the change.
         */
        void onFollowClick(boolean isFollowed);
    }


    public interface OnLikeClick {
        /**
         * isLike is the state after the server confirmed the change.
         */
        void onClickLike(boolean isLike);
    }

    /**
     * Called with the comment text after each successful post.
     */
    public interface OnUpDateCommentList {
        void onUpdateList(String content);
    }

    public void setOnUpDateCommentList(OnUpDateCommentList onUpdateCommentList) {
        this.onUpdateCommentList = onUpdateCommentList;
    }

    /**
     * An empty parentId means a top-level comment: the field is left out of the body.
     * onUpdateCommentList must be set before any comment can succeed.
     */
    private void postComment(String msgId, String parentId, String content) {
        showDialog();
        OkHttpUtils.JsonRequestBuilder builder = OkHttpUtils.getInstance()
                .postJson("/api/app/community/commentCommunityMsg")
                .addParam("msgId", msgId)
                .addParam("commentContent", content);
        if (!TextUtils.isEmpty(parentId)) {
            builder.addParam("parentId", parentId);
        }
        builder.execute(new OkHttpUtils.NetCallBack() {
            @Override
            public void onError(String error) {
                dismiss();

            }

            @Override
            public void onSuccess(String json) {
                dismiss();
                try {
                    JSONObject response = new JSONObject(json);
                    Object data = response.get("data");
                    if (data instanceof Boolean) {
                        boolean value = (boolean) data;
                        if (value) {
                            // isLevel is read and cleared only on success; a failed or rejected
                            // post leaves it as it was for the next successful one.
                            if (isLevel) {
                                isLevel = false;
                                //处理数据
                                UserInfoBean userInfo = MMKVUtils.getBean("user_info", UserInfoBean.class);
                                ArrayList<ChildrenBean> childrenBeans = new ArrayList<>();
                                ChildrenBean childrenBean = new ChildrenBean();
                                childrenBean.setHead(userInfo.getHead());
                                childrenBean.setNickname(userInfo.getNickname());
                                childrenBean.setCommentContent(content);
                                childrenBean.setCreateTime(TimeUtils.getCurrentDateString("yyyy-MM-dd HH:mm:ss"));
                                // mName is read when the post succeeds, not when it was sent.
                                if (!TextUtils.isEmpty(CommentView.this.mName)) {
                                    childrenBean.setOtherName(CommentView.this.mName);
                                }
                                childrenBeans.add(childrenBean);
                                commentAdapter.setNotifyDataCommentItemList(childrenBeans);
                            }
                            Toast.makeText(CommentView.this.context, "评论成功", Toast.LENGTH_SHORT).show();
                            // content here is the method's parameter, which shadows the content
                            // field.
                            onUpdateCommentList.onUpdateList(content);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * A null or empty input gives an empty list. Avatars take the first URL, if any (UiUtils.firstImageUrl).
     * Replies are flattened into one list per comment. Each reply's own replies come before it,
     * with otherName set to the reply's nickname, while the reply itself has none. Reply A with
     * replies B and C yields [B, C, A].
     */
    public List<CommentSecondBean> toCommentSecondBeans(List<CommunityInfo.DataBean.ListBean> list) {
        ArrayList<CommentSecondBean> arrayList = new ArrayList<CommentSecondBean>();
        if (list != null && list.size() > 0) {
            CommentSecondBean commentSecondBean;
            CommunityInfo.DataBean.ListBean listBean;
            // Each top-level comment becomes one CommentSecondBean, in input order.
            for (int i = 0; i < list.size(); i++) {
                listBean = list.get(i);
                commentSecondBean = new CommentSecondBean();
                commentSecondBean.setId(listBean.getId());
                commentSecondBean.setCommentContent(listBean.getCommentContent());
                commentSecondBean.setHead(UiUtils.firstImageUrl(listBean.getHead()));
                commentSecondBean.setParentId(listBean.getParentId());
                commentSecondBean.setMsgId(listBean.getMsgId());
                commentSecondBean.setNickname(listBean.getNickname());
                commentSecondBean.setUserId(listBean.getUserId());
                commentSecondBean.setCreateTime(listBean.getCreateTime());
                List<CommunityInfo.DataBean.ListBean.ChildrenBean> children = listBean.getChildren();
                ArrayList<ChildrenBean> childrenBeanList = new ArrayList<>();
                if (children != null && !children.isEmpty()) {
                    for (CommunityInfo.DataBean.ListBean.ChildrenBean childrenBean : children) {
                        ChildrenBean child = new ChildrenBean();
                        child.setId(childrenBean.getId());
                        child.setCommentContent(childrenBean.getCommentContent());
                        child.setHead(UiUtils.firstImageUrl(childrenBean.getHead()));
                        child.setParentId(childrenBean.getParentId());
                        child.setMsgId(childrenBean.getMsgId());
                        child.setNickname(childrenBean.getNickname());
                        child.setUserId(childrenBean.getUserId());
                        child.setCreateTime(childrenBean.getCreateTime());
                        // Replies carry no otherName; only replies-to-replies name whom they
                        // answer.
                        child.setOtherName(null);
                        List<CommunityInfo.DataBean.ListBean.ChildrenBean.ChildrenBeanX> grandchildren = childrenBean.getChildren();
                        if (grandchildren != null && !grandchildren.isEmpty()) {
                            for (CommunityInfo.DataBean.ListBean.ChildrenBean.ChildrenBeanX childrenBeanX : grandchildren) {
                                ChildrenBean childX = new ChildrenBean();
                                childX.setId(childrenBeanX.getId());
                                childX.setCommentContent(childrenBeanX.getCommentContent());
                                childX.setHead(UiUtils.firstImageUrl(childrenBeanX.getHead()));
                                childX.setParentId(childrenBeanX.getParentId());
                                childX.setMsgId(childrenBeanX.getMsgId());
                                childX.setNickname(childrenBeanX.getNickname());
                                childX.setUserId(childrenBeanX.getUserId());
                                childX.setCreateTime(childrenBeanX.getCreateTime());
                                // The nickname of the reply being answered becomes this row's
                                // otherName.
                                childX.setOtherName(childrenBean.getNickname());
                                childrenBeanList.add(childX);
                            }
                        }
                        childrenBeanList.add(child);

                    }
                }
                // The children list is set even when there are no replies, so it is empty rather
                // than null.
                commentSecondBean.setChildren(childrenBeanList);
                arrayList.add(commentSecondBean);
            }
        }
        return arrayList;
    }

    /**
     * Opens a popup anchored to this view showing one comment, as built by toCommentSecondBeans,
     * with its flattened replies and a send box that replies to that comment.
     */
    public void secondLevelComments(CommentSecondBean listBean) {
        // A new adapter per popup replaces the field, so postComment updates the list of the
        // latest popup opened.
        commentAdapter = new CommentLeveDialogAdapter(context);
        CustomPopupWindow mPopWindow = new CustomPopupWindow(context, R.layout.level_comment_popuwindow, this, false);
        View contentView = mPopWindow.getContentView();
        ImageView head = contentView.findViewById(R.id.head);
        TextView name = contentView.findViewById(R.id.name);
        TextView comment = contentView.findViewById(R.id.comment);
        TextView commentReply = contentView.findViewById(R.id.commentReply);
        RecyclerView recycler = contentView.findViewById(R.id.recycler);
        EditText editInput = contentView.findViewById(R.id.editInput);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setAdapter(commentAdapter);
        commentAdapter.setNotifyDataCommentList(listBean.getChildren());
        GlideUtils.loadCircleImage(context, UiUtils.firstImageUrl(listBean.getHead()), head);
        name.setText(listBean.getNickname());
        comment.setText(listBean.getCommentContent());
        // The creation time fills the reply label under the comment.
        commentReply.setText("" + listBean.getCreateTime());
        contentView.findViewById(R.id.close).setOnClickListener(v -> mPopWindow.dismiss());
        commentAdapter.setOnItemClick(new CommentLeveDialogAdapter.onItemClick() {
            @Override
            public void itemThirdClick(String msgId, String id) {
                // Uses the top comment's msgId and id, not the clicked item's arguments, and
                // leaves isLevel and mName untouched.
                showCommentDialog(listBean.getMsgId(), listBean.getId());
            }

            @Override
            public void onItemSendCommentClick(String msgId, String id, String otherName) {
                // Set before the dialog, so postComment sees them when the post succeeds.
                isLevel = true;
                mName = otherName;
                showCommentDialog(msgId, id);
            }
        });

        contentView.findViewById(R.id.send).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kept in the field as the text last sent from the send box; postComment takes it as
                // its argument for the request and the local row.
                content = editInput.getText().toString();
                if (TextUtils.isEmpty(content)) return;
                // The limit counts UTF-16 chars: 100 passes, 101 is refused with a toast, and the
                // text stays in the box.
                if (content.length() > 100) {
                    Toast.makeText(CommentView.this.context, "字数不能超过100字", Toast.LENGTH_SHORT).show();
                    return;
                }
                // isLevel true with mName null makes a successful post add a local row with no
                // replied-to name.
                isLevel = true;
                mName = null;
                // The box is emptied as soon as the request is sent, whatever its outcome.
                editInput.setText("");
                // The parent is the shown comment's id, so every reply from this box goes under
                // it.
                postComment(listBean.getMsgId(), listBean.getId(), content);
            }
        });

        mPopWindow.show();
    }


    /**
     * Asks for text in an input dialog and posts it on confirm under the given parent; cancel
     * posts nothing. It does not set isLevel or mName, so a local row appears only if a caller set
     * isLevel first.
     */
    public void showCommentDialog(String msgId, String parentId) {
        InputDialogHelper.showInputDialog(context, new InputDialogHelper.InputDialogListener() {
            @Override
            public void onConfirm(String content) {
                postComment(msgId, parentId, content);
            }

            @Override
            public void onCancel() {
            }
        });
    }

}
