/*
 * Implements the chat screen as a custom layout. It inflates the header, message list,
 * pull-to-refresh wrapper and input bar. Text, a recorded voice clip or one picked image or video
 * is first shown locally in the list; media is then uploaded before anything is sent over the
 * shared WebSocket. Every send reuses one ChatMessage whose receiver and message type come from
 * setReceivedId and setCustomerService, while each send rewrites its content type and content.
 * History is fetched page by page on pull-to-refresh, with older pages placed above those already
 * loaded. The host must forward permission results through onRequestPermissionsResult, which
 * routes each one to the gallery permission helper or the record button.
 */
package com.selnorel.motion.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mylibrary.utils.GlideEngine;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.selnorel.motion.R;
import com.selnorel.motion.bean.BaseBean;
import com.selnorel.motion.bean.ChatMessage;
import com.selnorel.motion.bean.FileSingleBean;
import com.selnorel.motion.bean.MessageUserBean;
import com.selnorel.motion.http.AudioUploader;
import com.selnorel.motion.http.FileUploader;
import com.selnorel.motion.http.OkHttpUtils;
import com.selnorel.motion.http.VideoUploader;
import com.selnorel.motion.ui.activity.UserMessageReportActivity;
import com.selnorel.motion.utils.KeyboardUtil;
import com.selnorel.motion.utils.MMKVUtils;
import com.selnorel.motion.utils.PermissionRequestHelper;
import com.selnorel.motion.utils.TimeUtils;
import com.example.mylibrary.utils.TopPopupWindow;
import com.selnorel.motion.utils.VideoImageUtils;
import com.selnorel.motion.view.AudioRecordButton;
import com.selnorel.motion.view.AudioRecorder;
import com.selnorel.motion.websocket.WebSocketManager;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

/**
 * Acts as its own click listener for the back, voice-toggle, album and report buttons, and as the
 * text watcher that swaps the send button for the album button; the send and record buttons use
 * their own listeners.
 */
public class ChatInputView extends LinearLayout implements View.OnClickListener, TextWatcher {
    private EditText mEdit;
    private TextView mSend;
    private ImageView mAlbum;
    private ImageView mSpeak;
    private ImageView more_chat;
    private TextView mName;
    private RecyclerView mRecycler;
    private SmartRefreshLayout smartRefreshLayout;

    private Context context;
    /**
     * Id of the other party, sent as the receivedId query parameter when loading history and as
     * the userId extra for the report screen, so setReceivedId must run before getData.
     */
    private String receivedId;
    /**
     * True while the record button replaces the text field; only the voice-toggle click flips it.
     */
    private boolean isTalkMode;
    private AudioRecordButton mTalk;
    private AudioRecorder audioRecorder;
    private static final int CANCEL_THRESHOLD = 100;
    /**
     * The single outgoing message object reused by every send: each path sets content type and
     * content just before sendMessage reads it, while receiver id and message type persist from
     * the setters.
     */
    private ChatMessage chatMessage = new ChatMessage();
    private ChatListAdapter chatListAdapter;
    private RelativeLayout rootView;
    /**
     * Media-read permissions chosen in initView by platform level and checked before the gallery
     * opens.
     */
    private String[] permission;
    private PermissionRequestHelper permissionRequestHelper;
    private TopPopupWindow topPopupWindow;
    /**
     * Set while a gallery permission request is pending, so onRequestPermissionsResult hands that
     * result to the helper rather than to the record button.
     */
    private boolean isImageVideoPermission;
    /**
     * Customer-service mode hides the voice toggle, limits the gallery to images and sends message
     * type 1 instead of 2.
     */
    private boolean isCustomer;

    public ChatInputView(Context context) {
        super(context);
        initView(context);
    }

    public ChatInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChatInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (chatListAdapter == null) {
            return;
        }
        // Releases any audio playback held by the list adapter once the view leaves its window.
        chatListAdapter.onAudioPlayDestroy();
    }

    public void pauseView() {
        // Dismisses the banner only while the helper reports its dialog as showing, so a banner
        // shown for a pending permission prompt does not stay on screen after pauseView is called.
        if (permissionRequestHelper.isShowDialog()) {
            if (topPopupWindow != null) {
                topPopupWindow.dismiss();
            }
        }
    }

    /**
     * 选择系统照片或视频
     */
    private void selectPictureVideo() {
        // With permissions already granted, the gallery opens directly. Otherwise a top banner
        // explains the request while the system prompt is pending, and both the granted and denied
        // outcomes dismiss it.
        if (permissionRequestHelper.isPermissionsGranted(permission)) {
            getImageVideo();
        } else {
            // Marks the coming permission result as belonging to this request;
            // onRequestPermissionsResult clears the flag again.
            isImageVideoPermission = true;
            topPopupWindow = new TopPopupWindow(context, R.layout.popup_window_layout, "该功能需要获取您的存储权限，以便上传图片、文件信息，如您拒绝仅该功能不可使用，不会影响其它功能");
            topPopupWindow.showAtTop(rootView);

            permissionRequestHelper.setSettingsMessages("为了上传手机图片，请先同意存储权限");
            permissionRequestHelper.setRationaleMessages("存储权限", "此功能需要存储才能正常使用，请授予权限");
            permissionRequestHelper.requestPermissions(permission, new PermissionRequestHelper.PermissionCallback() {
                @Override
                public void onPermissionsGranted() {
                    if (topPopupWindow != null) {
                        topPopupWindow.dismiss();
                    }
                    getImageVideo();
                }

                @Override
                public void onPermissionsDenied() {
                    // Also reached from the rationale dialog's cancel, when no result follows.
                    isImageVideoPermission = false;
                    if (topPopupWindow != null) {
                        topPopupWindow.dismiss();
                    }
                }
            });
        }
    }

    private void getImageVideo() {
        // Opens a single-item gallery. Minimum and maximum are both 1, which is why onResult reads
        // only result.get(0). Customer mode offers images only; otherwise both images and videos
        // are offered.
        PictureSelector.create(context).openGallery(isCustomer ? SelectMimeType.ofImage() : SelectMimeType.ofAll()).setMinSelectNum(1).setMaxSelectNum(1)
                .setPermissionDescriptionListener(new OnPermissionDescriptionListener() {
                    @Override
                    public void onDismiss(Fragment fragment) {
                        if (topPopupWindow != null) {
                            topPopupWindow.dismiss();
                        }
                    }

                    @Override
                    public void onPermissionDescription(Fragment fragment, String[] permissionArray) {
                        // While the picker asks for its own permissions, a banner is anchored to
                        // the picker fragment's view; onDismiss removes it.
                        topPopupWindow = new TopPopupWindow(context, R.layout.popup_window_layout, "该功能需要获取您的相机权限，以便上传照片、视频信息，如您拒绝仅该功能不可使用，不会影响其它功能");
                        topPopupWindow.showAtTop(fragment.getView());
                    }
                })
                .setImageEngine(GlideEngine.createGlideEngine()).forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        Gson gson = new Gson();
                        LocalMedia media = result.get(0);
                        String localPath = media.getRealPath();
                        // Routing goes by file extension: a video becomes content type 3, and
                        // anything else is treated as an image, type 1.
                        if (VideoImageUtils.isVideoFileByExtension(localPath)) {
                            // A clip longer than 90 seconds is refused with a toast, and nothing
                            // is added or uploaded. For example, a 95-second video stops here,
                            // while an 88-second one goes on.
                            if (VideoImageUtils.isVideoDurationExceed(localPath, 90)) {
                                Toast.makeText(context, "视频不可超过1:30分", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                // The local path is shown at once as a sent item (sender "1"), so
                                // the clip appears before the upload finishes.
                                chatMessage.setContentType(3);
                                chatMessage.setMsgContent(localPath);
                                chatListAdapter.notifyItemContentChanged(chatMessage.getContentType(), chatMessage.getMsgContent(), "1");
                                mRecycler.scrollToPosition(chatData.size() - 1);

                                // The upload endpoint is built from the motion.server system
                                // property, with a built-in default base; the image and audio
                                // paths use the same endpoint.
                                VideoUploader.getInstance().uploadVideo(localPath, System.getProperty("motion.server", "https://www.chatapp.example") + "/api/common/upload/single", TimeUtils.getTimeInMillis(5), new VideoUploader.UploadListener() {
                                    @Override
                                    public void onSuccess(String response) {
                                        BaseBean<FileSingleBean> baseBean = gson.fromJson(response, new TypeToken<BaseBean<FileSingleBean>>() {
                                        }.getType());
                                        // An unparsable or data-less response ends here: nothing
                                        // is sent, and the local preview stays in the list.
                                        if (baseBean == null) {
                                            return;
                                        }
                                        FileSingleBean fileSingleBean = baseBean.getData();
                                        if (fileSingleBean == null) {
                                            return;
                                        }
                                        // Content type is set again because other sends may
                                        // rewrite the shared chatMessage while the upload runs;
                                        // the uploaded file's URL then replaces the local path as
                                        // the sent content.
                                        chatMessage.setContentType(3);
                                        chatMessage.setMsgContent(fileSingleBean.getUrl());
                                        sendMessage();
                                    }

                                    @Override
                                    public void onFailure(String error) {
                                    }

                                    @Override
                                    public void onProgress(int progress) {
                                    }

                                    @Override
                                    public void onStart() {
                                    }
                                });
                            }
                        } else {
                            // Images are listed as type 1 without touching chatMessage;
                            // chatMessage gets type 1 only once the upload returns a URL.
                            chatListAdapter.notifyItemContentChanged(1, localPath, "1");
                            mRecycler.scrollToPosition(chatData.size() - 1);
                            FileUploader.getInstance().uploadFile(localPath, System.getProperty("motion.server", "https://www.chatapp.example") + "/api/common/upload/single", TimeUtils.getTimeInMillis(5), new FileUploader.UploadListener() {
                                @Override
                                public void onSuccess(String response) {
                                    BaseBean<FileSingleBean> baseBean = gson.fromJson(response, new TypeToken<BaseBean<FileSingleBean>>() {
                                    }.getType());
                                    if (baseBean == null) {
                                        return;
                                    }
                                    FileSingleBean fileSingleBean = baseBean.getData();
                                    if (fileSingleBean == null) {
                                        return;
                                    }
                                    chatMessage.setContentType(1);
                                    chatMessage.setMsgContent(fileSingleBean.getUrl());
                                    sendMessage();
                                }

                                @Override
                                public void onFailure(String error) {
                                }

                                @Override
                                public void onProgress(int progress) {
                                }

                                @Override
                                public void onStart() {
                                }
                            });
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void initView(Context context) {
        this.context = context;
        // API 33 and later split media access into separate image and video permissions; earlier
        // levels use the single external-storage read permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = new String[]{android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO};
        } else {
            permission = new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        // The cast requires the view to be created with an Activity context; any other context
        // throws ClassCastException here.
        permissionRequestHelper = new PermissionRequestHelper((Activity) context);

        // Inflating with attachToRoot true makes this LinearLayout the parent, so the returned
        // view is this layout, and every lookup below searches its inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.chat_input_layout, this, true);
        mSend = view.findViewById(R.id.send_chat);
        mSpeak = view.findViewById(R.id.speak_chat);
        more_chat = view.findViewById(R.id.more_chat);
        mEdit = view.findViewById(R.id.edit_chat);
        rootView = view.findViewById(R.id.rootView);
        smartRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecycler = view.findViewById(R.id.chat_list_view);
        mAlbum = view.findViewById(R.id.album);
        mName = view.findViewById(R.id.name);
        mTalk = view.findViewById(R.id.talk);
        view.findViewById(R.id.left_back).setOnClickListener(this);
        mSpeak.setOnClickListener(this);
        mAlbum.setOnClickListener(this);
        more_chat.setOnClickListener(this);
        chatListAdapter = new ChatListAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(chatListAdapter);
        mEdit.addTextChangedListener(this);

        // A finished recording is shown locally as type 2 from the record button's file path and
        // then uploaded; only a successful upload sends the server URL.
        mTalk.setAudioRecord(new AudioRecordButton.onAudioRecord() {
            @Override
            public void sendAudio(String filePath) {
                chatListAdapter.notifyItemContentChanged(2, filePath, "1");
                mRecycler.scrollToPosition(chatData.size() - 1);

                AudioUploader.getInstance().uploadAudio(filePath, System.getProperty("motion.server", "https://www.chatapp.example") + "/api/common/upload/single", TimeUtils.getTimeInMillis(5), new AudioUploader.UploadListener() {
                    @Override
                    public void onSuccess(String response) {
                        Gson gson = new Gson();
                        BaseBean<FileSingleBean> baseBean = gson.fromJson(response, new TypeToken<BaseBean<FileSingleBean>>() {
                        }.getType());
                        if (baseBean == null) {
                            return;
                        }
                        FileSingleBean fileSingleBean = baseBean.getData();
                        if (fileSingleBean == null) {
                            return;
                        }
                        chatMessage.setContentType(2);
                        chatMessage.setMsgContent(fileSingleBean.getUrl());
                        sendMessage();
                    }

                    @Override
                    public void onFailure(String error) {
                    }

                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onStart() {
                    }
                });
            }
        });

        // Empty text is ignored. Otherwise the text is shown locally as type 0 and sent, and the
        // field is cleared, which also swaps the input bar back to the album button.
        mSend.setOnClickListener(v -> {
            String contentChat = mEdit.getText().toString();
            if (contentChat == null || contentChat.isEmpty()) {
                return;
            }
            chatMessage.setContentType(0);
            chatMessage.setMsgContent(contentChat);
            chatListAdapter.notifyItemContentChanged(chatMessage.getContentType(), chatMessage.getMsgContent(), "1");
            mRecycler.scrollToPosition(chatData.size() - 1);

            sendMessage();
            mEdit.setText("");
            mSend.setVisibility(GONE);
            mAlbum.setVisibility(VISIBLE);
        });

        // Pulling down loads the page held in the pageIndex field. getData advances that field
        // after each full page, so each pull fetches the next older page.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData(pageIndex);
            }
        });
        // Video items open a player screen with the item's URL; plain item clicks do nothing.
        chatListAdapter.setListener(new ChatListAdapter.OnItemInteractionListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onItemVideo(String url) {
                Intent intent = new Intent(context, VideoPlayActivity.class);
                intent.putExtra("videoUrl", url);
                context.startActivity(intent);
            }
        });
    }

    /**
     * 发送消息
     */
    private void sendMessage() {
        // Sends whatever chatMessage holds at call time; the socket's success or failure is not
        // acted on.
        WebSocketManager.getInstance().sendMessage(chatMessage, new WebSocketManager.WebSocketCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /**
     * Next history page to request on pull-to-refresh. It starts at 1 and is advanced only in
     * getData, after a page of 20.
     */
    private int pageIndex = 1;

    /**
     * Loaded history in display order, oldest first; each new page is placed in front of what is
     * already held.
     */
    private List<MessageUserBean.DataBean.ListBean> chatData = new ArrayList<>();
    /**
     * Makes sure the read-flag update is posted only once for the life of this view.
     */
    private boolean isUpdateFlag;
    /**
     * The pageIndex parameter shadows the field. The parameter decides whether to reset the
     * history and scroll, while the field records what the next refresh asks for.
     */
    public void getData(int pageIndex) {
        OkHttpUtils.getInstance().get("/api/app/user/getChatMsgList").addParam("pageIndex", pageIndex + "")
                .addParam("pageSize", "20").addParam("receivedId", receivedId).execute(new OkHttpUtils.NetCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        // The refresh indicator is finished before parsing, so the early returns
                        // below never leave it spinning.
                        smartRefreshLayout.finishRefresh();
                        MessageUserBean userBean = new Gson().fromJson(response, MessageUserBean.class);
                        if (userBean == null) {
                            return;
                        }
                        MessageUserBean.DataBean data = userBean.getData();
                        if (data == null) {
                            return;
                        }
                        MessageUserBean.DataBean.OtherInfoBean otherInfoBean = data.getOtherInfo();
                        if (otherInfoBean != null) {
                            // Hands the other party's head and id to the adapter's left-side data
                            // before any message list is checked.
                            chatListAdapter.setLeftData(otherInfoBean.getHead(), otherInfoBean.getId());
                        }
                        List<MessageUserBean.DataBean.ListBean> pageMessages = data.getList();
                        // An empty page returns before the page counter moves, so a later pull
                        // asks for the same page again.
                        if (pageMessages == null || pageMessages.size() <= 0) {
                            return;
                        }
                        // Page 1 replaces the whole history, so calling getData(1) again reloads
                        // the history instead of duplicating it.
                        if (pageIndex == 1) {
                            chatData.clear();
                        }
                        if (!isUpdateFlag) {
                            isUpdateFlag = true;
                            // Marks as read the element the server lists first, taken from the
                            // first non-empty page loaded; after the reversal below, it sits last
                            // among that page in display order.
                            updateReadFlag(pageMessages.get(0).getId());
                        }
                        // Reversing the page and then inserting at index 0 puts it above
                        // everything already loaded. With 40 messages loaded and a new page of 20,
                        // the new ones take positions 0 to 19 and the old ones 20 to 59.
                        Collections.reverse(pageMessages);
                        chatData.addAll(0, pageMessages);
                        chatListAdapter.notifyChatMessageList(chatData);
                        // Only the first page jumps to the newest message; older pages leave the
                        // list where the user pulled.
                        if (pageIndex == 1) {
                            mRecycler.scrollToPosition(chatData.size() - 1);
                        }
                        // Compares this page's count with the page size of 20. Below 20 the
                        // header reports that no more data is left; otherwise the next page is
                        // queued.
                        if (pageMessages.size() < 20) {
                            smartRefreshLayout.finishRefreshWithNoMoreData();
                        } else {
                            ChatInputView.this.pageIndex++;
                            smartRefreshLayout.setNoMoreData(false);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // A failed request ends the refresh as unsuccessful and leaves pageIndex
                        // unchanged, so the next pull retries the same page.
                        smartRefreshLayout.finishRefresh(false);
                    }
                });
    }

    /**
     * Posts a JSON array holding one message id, with the stored token as the Authorization
     * header; the response is ignored.
     */
    private void updateReadFlag(String messageId) {
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(messageId);
        OkHttpUtils.getInstance().postArray("/api/app/user/batchUpdateReadFlag").addArray(jsonArray).addHeader("Authorization", MMKVUtils.getString("token", "")).execute(new OkHttpUtils.NetCallBack() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onError(String error) {
            }
        });
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Any non-empty text shows the send button in place of the album button; clearing the
        // field swaps them back.
        if (editable.length() > 0) {
            mSend.setVisibility(VISIBLE);
            mAlbum.setVisibility(GONE);
        } else {
            mSend.setVisibility(GONE);
            mAlbum.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.left_back) {
            // Back finishes the host only when the context is an AppCompatActivity; otherwise the
            // click does nothing.
            if (context instanceof AppCompatActivity) {
                ((AppCompatActivity) context).finish();
            }
            return;
        }
        if (id == R.id.speak_chat) {
            // Toggles between text input with the keyboard shown and the record button with the
            // keyboard hidden; the toggle icon shows the mode the next tap switches to.
            if (isTalkMode) {
                isTalkMode = false;
                mSpeak.setImageDrawable(getResources().getDrawable(R.drawable.speak));
                mEdit.setVisibility(VISIBLE);
                mTalk.setVisibility(GONE);
                KeyboardUtil.showKeyboard(context, mEdit);
            } else {
                isTalkMode = true;
                mSpeak.setImageDrawable(getResources().getDrawable(R.drawable.keyboard));
                mEdit.setVisibility(GONE);
                mTalk.setVisibility(VISIBLE);
                KeyboardUtil.hideKeyboard(context, view);
            }
            return;
        }

        if (id == R.id.album) {
            selectPictureVideo();
            return;
        }

        if (id == R.id.more_chat) {
            // Opens the report screen for the current chat partner, passing receivedId as userId.
            Intent intent = new Intent(context, UserMessageReportActivity.class);
            intent.putExtra("userId", receivedId);
            context.startActivity(intent);
            return;
        }
    }

    /**
     * Adds an incoming message to the list with its real sender id, unlike the "1" used for local
     * sends, and scrolls to the bottom.
     */
    public void receiveMessage(int contentType, String content, String senderId) {
        chatListAdapter.notifyItemContentChanged(contentType, content, senderId);
        mRecycler.scrollToPosition(chatData.size() - 1);
    }

    /**
     * Also stores the receiver on the shared outgoing message, so it must be called before any
     * send or history load.
     */
    public void setReceivedId(String receivedId, String userName) {
        this.receivedId = receivedId;
        mName.setText(userName);
        chatMessage.setReceiveId(receivedId);
        mRecycler.scrollToPosition(chatData.size() - 1);
    }

    public void setCustomerService(boolean customerService) {
        isCustomer = customerService;
        mSpeak.setVisibility(isCustomer ? GONE : VISIBLE);
        chatMessage.setMsgType(isCustomer ? 1 : 2);
    }

    /**
     * Each result goes to exactly one handler: the gallery helper if its pending flag is set,
     * otherwise the record button's own permission handling.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (isImageVideoPermission) {
            isImageVideoPermission = false;
            permissionRequestHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            mTalk.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
