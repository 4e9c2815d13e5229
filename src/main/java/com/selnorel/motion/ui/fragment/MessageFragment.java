/*
 * Shows the user's chat list as a paged RecyclerView with pull-to-refresh and load-more, and keeps
 * it current as messages arrive. getData fetches pages of 30 from the server into the shared list
 * and hands that list to the adapter, while pageIndex records which page load-more asks for next.
 * Incoming messages go to processMessage, which rewrites the matching row in place or reloads the
 * first page when no row matches. Adapter callbacks index into the same list to delete a chat
 * after a confirm dialog and a server call, or to open the system-message or chat screen. The
 * binding must be inflated before initView runs, because the first request and every callback
 * touch it.
 */
package com.selnorel.motion.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.motion.databinding.FragmentMessageBinding;
import com.google.gson.Gson;
import com.selnorel.motion.R;
import com.selnorel.motion.adapter.MessageAdapter;
import com.selnorel.motion.bean.MessageBean;
import com.selnorel.motion.bean.SendMessageInfo;
import com.selnorel.motion.chat.ChatActivity;
import com.selnorel.motion.http.OkHttpUtils;
import com.selnorel.motion.ui.BaseFragment;
import com.selnorel.motion.ui.activity.SystemMessageActivity;
import com.example.mylibrary.utils.CenterDialog;
import com.selnorel.motion.utils.LoadingDialog;
import com.selnorel.motion.utils.MMKVUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MessageFragment extends BaseFragment implements MessageAdapter.onItemClick {

    /**
     * Created in onCreateView just before initView; the network callbacks and the refresh layout
     * are reached through it.
     */
    private FragmentMessageBinding binding;
    private MessageAdapter adapter;
    public LoadingDialog loadingDialog;
    /**
     * Backing data for the adapter; the positions passed to the item callbacks index straight into
     * this list, so it must match what the adapter shows.
     */
    private List<MessageBean.DataBean.ListBean> list = new ArrayList<>();

    /**
     * Page that the next load-more requests. It starts at 1, is reset to 1 by pull-to-refresh, and
     * moves on only after a full page arrives.
     */
    private int pageIndex=1;
    /**
     * Row index of the last chat matched by processMessage and repainted by updateFoundItem; -1
     * until the first match.
     */
    public int foundIndex=-1;

    /**
     * Requests page index with a page size of 30. Both callbacks stop the refresh and load-more
     * indicators first, so the spinners end whether the request fails or succeeds.
     */
    private void getData(int index){
        OkHttpUtils.getInstance().get("/api/app/user/getChatList")
                .addParam("pageIndex",index+"")
                .addParam("pageSize","30")
                .execute(new OkHttpUtils.NetCallBack() {
                    @Override
                    public void onError(String errorMsg) {
                        binding.refreshLayout.finishRefresh();
                        binding.refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(String data) {
                        Gson gson = new Gson();
                        binding.refreshLayout.finishRefresh();
                        binding.refreshLayout.finishLoadMore();
                        MessageBean messageBean = gson.fromJson(data, MessageBean.class);
                        if (messageBean==null){
                            return;
                        }
                        MessageBean.DataBean dataBean = messageBean.getData();
                        if (dataBean==null){
                            return;
                        }
                        List<MessageBean.DataBean.ListBean> lists = dataBean.getList();
                        // Page 1 replaces the rows instead of adding to them, so a refresh or a
                        // reload from processMessage does not duplicate chats.
                        if (index==1){
                            list.clear();
                        }
                        // A page shorter than the 30 requested ends paging: 30 rows moves on to
                        // the next page, while 12 rows turns load-more off. Only a full page
                        // advances pageIndex, to the page after the one loaded.
                        if (lists.size()<30){
                            binding.refreshLayout.finishRefreshWithNoMoreData();
                            binding.refreshLayout.finishLoadMoreWithNoMoreData();
                        }else{
                            pageIndex=index+1;
                        }
                        list.addAll(lists);
                        adapter.setNotifyDataAll(list);
                    }
                });
    }

    private void initView() {

        adapter = new MessageAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycler.setLayoutManager(linearLayoutManager);
        binding.recycler.setAdapter(adapter);
        adapter.setOnItemClick(this);

        // Loads the first page as the view is built; the listener below handles later pages and
        // refreshes.
        getData(1);

        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setEnableLoadMore(true);
        ClassicsHeader headerView=new ClassicsHeader(getContext());
        binding.refreshLayout.setRefreshHeader(headerView);
        ClassicsFooter footerView=new ClassicsFooter(getContext());
        binding.refreshLayout.setRefreshFooter(footerView);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData(pageIndex);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // After a refresh, a full first page sets pageIndex to 2, so the next load-more
                // continues from there.
                pageIndex=1;
                getData(pageIndex);
            }
        });
        // Each SendMessageInfo delivered through the base fragment's message handler is applied to
        // the list by processMessage.
        setMessageHandler(sendMessageInfo -> processMessage(sendMessageInfo));
    }

    private void updateFoundItem() {
        adapter.notifyItemChanged(foundIndex);
    }
    /**
     * Finds the row whose receiveId equals the message's senderId, sets its read flag to 0, its
     * content to the new text and its direction to "2", and repaints only that row. Example: a
     * sender matching row 3 gives foundIndex 3 and notifyItemChanged(3). An empty list or a sender
     * with no row reloads page 1 instead, so a new chat appears at the server's position.
     */
    private void processMessage(SendMessageInfo sendMessageInfo){
        if (list==null||list.isEmpty()){
            getData(1);
            return;
        }
        boolean found=false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getReceiveId().equals(sendMessageInfo.getSenderId())){
                found=true;
                list.get(i).setReadFlag(0);
                list.get(i).setMsgContent(sendMessageInfo.getMsgContent());
                list.get(i).setMsgDirection("2");
                foundIndex=i;
                break;
            }
        }
        if (found){
            if (getActivity()!=null){
                // Posting keeps the adapter change on the main thread whatever thread delivered
                // the message; the update is skipped when the fragment has no activity.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateFoundItem();
                    }
                });
            }
        }else{
            getData(1);
        }
    }

    /**
     * Hides the loading dialog only if showDialog has created one.
     */
    public void dismiss() {
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.dismiss();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated before initView, which reads binding for the recycler and refresh layout.
        binding = FragmentMessageBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("MessageFragment","==onDestroy=");
    }

    /**
     * Opens a confirm dialog for the row. On confirm it shows the loading dialog and posts a
     * one-element JSON array holding the row's receiveId, with the stored token as the
     * Authorization header. Only a successful reply removes the row at that position and redraws
     * the list; the confirm dialog closes as soon as the request is sent.
     */
    @Override
    public void onItemDeleteClick(int position) {
        MessageBean.DataBean.ListBean listBean = list.get(position);
        CenterDialog centerDialog = new CenterDialog(getContext(), R.layout.delete_title_dialog);
        View contentView = centerDialog.getContentView();
        contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                centerDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.confim).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(list.get(position).getReceiveId());
                OkHttpUtils.getInstance().postArray("/api/app/user/delChatList")
                        .addHeader("Authorization", MMKVUtils.getString("token",""))
                        .addArray(jsonArray)
                        .execute(new OkHttpUtils.NetCallBack() {
                            @Override
                            public void onError(String errorMsg) {
                                dismiss();
                            }

                            @Override
                            public void onSuccess(String data) {
                                dismiss();
                                list.remove(position);
                                adapter.notifyDataSetChanged();
                            }
                        });
                centerDialog.dismiss();
            }
        });

        centerDialog.show();
    }

    @Override
    public void onItemSystemClick(int position) {
        String msgContent = list.get(position).getMsgContent();
        Intent intent = new Intent(getContext(), SystemMessageActivity.class);
        intent.putExtra("receivedId", msgContent);
        startActivity(intent);
    }

    @Override
    public void onItemUserClick(int position) {
        MessageBean.DataBean.ListBean listBean = list.get(position);
        String receiveId = listBean.getReceiveId();
        String receiveNickname = listBean.getReceiveNickname();
        Intent intent = new Intent(getContext(), ChatActivity.class);
        if (receiveId.equals("497024442028037")) {
            intent.putExtra("isKefu", true);
            receiveNickname = "客服";
        }
        intent.putExtra("receivedId", receiveId);
        intent.putExtra("name", receiveNickname);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Creates one LoadingDialog on first use and reuses it, so dismiss always hides the same
     * dialog.
     */
    public void showDialog(){
        if (loadingDialog==null){
            loadingDialog = new LoadingDialog(getContext());
        }
        loadingDialog.show();
    }
}
