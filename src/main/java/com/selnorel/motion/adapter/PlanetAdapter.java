/*
 * Builds user cards from GetAppUserBean list items, each showing a status icon and title, a
 * circular avatar, the nickname, a city·age·sex line and an introduction. onBindViewHolder first
 * calls setStatusDesc to map the status text to a title and a bundled drawable, then fills the
 * remaining views. The data list is null until notifyDataSetChangedAll supplies it, and
 * getItemCount reports 0 meanwhile. Taps go to an OnItemClickListener set by the host, which
 * receives the row's layout position at the moment of the tap.
 */
package com.selnorel.motion.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mylibrary.utils.GlideUtils;
import com.selnorel.motion.R;
import com.selnorel.motion.bean.GetAppUserBean;
import com.selnorel.motion.utils.UiUtils;

import java.util.List;

public class PlanetAdapter extends RecyclerView.Adapter<PlanetAdapter.PlanetViewHolder> {
    /**
     * Null until notifyDataSetChangedAll is called; getItemCount treats null as an empty list, so
     * binding never runs before data exists.
     */
    private List<GetAppUserBean.ListBean> mData;
    /**
     * Passed to every Glide load, for both the avatar and the status icon.
     */
    private Context context;

    @Override
    public void onBindViewHolder(@NonNull PlanetViewHolder holder, int position) {
        setStatusDesc(position, holder);
        GlideUtils.loadCircleImage(context, UiUtils.firstImageUrl(mData.get(position).getHead()), holder.head);
        holder.name.setText(mData.get(position).getNickname());
        //城市·年龄·性别
        String city = mData.get(position).getCity();
        int age = mData.get(position).getAge();
        int sex = mData.get(position).getSex();
        // cityPrefix holds the city and its separator. City "X", age 25, sex 1 gives "X
        // ·25·男". An empty or null city gives "25·男".
        String cityPrefix = null;
        StringBuilder info = new StringBuilder();
        if (TextUtils.isEmpty(city)) {
            cityPrefix = "";
        } else {
            cityPrefix = city + " ·";
        }
        // Age is appended even when the city is missing, so the line always holds at least the
        // age, the separator and the sex label.
        info.append(cityPrefix).append(age).append("·");
        // Sex 0 shows "女"; every other value, including unset or unexpected codes, shows "男".
        info.append((sex == 0) ? "女" : "男");
        holder.age.setText(info.toString());
        //个人简介
        if (!TextUtils.isEmpty(mData.get(position).getIntroduction())) {
            holder.introduction.setText(mData.get(position).getIntroduction());
        } else holder.introduction.setText("用户很懒，啥都没写...");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // The position is read when the tap happens, not when the row was bound, so it
                    // reflects the row's place in the current layout.
                    onItemClickListener.onItemClick(holder.getLayoutPosition());
                }
            }
        });
    }

    public PlanetAdapter(Context context) {
        this.context = context;
    }

    /**
     * Compares the status text exactly against a fixed set of labels; the matched label becomes
     * the title and picks one drawable from R.drawable. Matching is exact, so a label with extra
     * spaces or a different spelling falls through to the final branch. getStatusDesc must not
     * return null, since equals is called on it.
     */
    private void setStatusDesc(int position, PlanetViewHolder holder) {
        // For example, "骑行" sets the title "骑行" and loads icon_1 into motion_status.
        if (mData.get(position).getStatusDesc().equals("跑步")) {
            holder.motion_title.setText("跑步");
            GlideUtils.loadImage(context, R.drawable.icon_25, holder.motion_status);
        } else if (mData.get(position).getStatusDesc().equals("骑行")) {
            holder.motion_title.setText("骑行");
            GlideUtils.loadImage(context, R.drawable.icon_1, holder.motion_status);
        } else if (mData.get(position).getStatusDesc().equals("游戏")) {
            holder.motion_title.setText("游戏");
            GlideUtils.loadImage(context, R.drawable.icon_4, holder.motion_status);
        } else if (mData.get(position).getStatusDesc().equals("爬山")) {
            holder.motion_title.setText("爬山");
            GlideUtils.loadImage(context, R.drawable.icon_5, holder.motion_status);
        } else if (mData.get(position).getStatusDesc().equals("游泳")) {
            holder.motion_title.setText("游泳");
            GlideUtils.loadImage(context, R.drawable.icon_6, holder.motion_status);
        } else if (mData.get(position).getStatusDesc().equals("冥想")) {
            holder.motion_title.setText("冥想");
            GlideUtils.loadImage(context, R.drawable.icon_7, holder.motion_status);
        } else if (mData.get(position).getStatusDesc().equals("举重")) {
            holder.motion_title.setText("举重");
            GlideUtils.loadImage(context, R.drawable.icon_8, holder.motion_status);
        } else if (mData.get(position).getStatusDesc().equals("瑜伽")) {
            holder.motion_title.setText("瑜伽");
            GlideUtils.loadImage(context, R.drawable.icon_9, holder.motion_status);
        } else if (mData.get(position).getStatusDesc().equals("跳绳")) {
            holder.motion_title.setText("跳绳");
            GlideUtils.loadImage(context, R.drawable.icon_10, holder.motion_status);
        } else if (mData.get(position).getStatusDesc().equals("学习")) {
            holder.motion_title.setText("学习");
            GlideUtils.loadImage(context, R.drawable.icon_14, holder.motion_status);
        } else if (mData.get(position).getStatusDesc().equals("爱情")) {
            holder.motion_title.setText("爱情");
            GlideUtils.loadImage(context, R.drawable.icon_17, holder.motion_status);
        } else if (mData.get(position).getStatusDesc().equals("单身")) {
            holder.motion_title.setText("单身");
            GlideUtils.loadImage(context, R.drawable.icon_18, holder.motion_status);
        } else if (mData.get(position).getStatusDesc().equals("休息")) {
            holder.motion_title.setText("休息");
            GlideUtils.loadImage(context, R.drawable.icon_19, holder.motion_status);
        } else if (mData.get(position).getStatusDesc().equals("工作")) {
            holder.motion_title.setText("工作");
            GlideUtils.loadImage(context, R.drawable.icon_20, holder.motion_status);
        } else if (mData.get(position).getStatusDesc().equals("旅游")) {
            holder.motion_title.setText("旅游");
            GlideUtils.loadImage(context, R.drawable.icon_21, holder.motion_status);
        } else if (mData.get(position).getStatusDesc().equals("咖啡")) {
            holder.motion_title.setText("咖啡");
            GlideUtils.loadImage(context, R.drawable.icon_22, holder.motion_status);
        } else if (mData.get(position).getStatusDesc().equals("步行")) {
            holder.motion_title.setText("步行");
            GlideUtils.loadImage(context, R.drawable.icon_24, holder.motion_status);
        } else if (mData.get(position).getStatusDesc().equals("无聊")) {
            holder.motion_title.setText("无聊");
            GlideUtils.loadImage(context, R.drawable.icon_15, holder.motion_status);
        } else if (mData.get(position).getStatusDesc().equals("篮球")) {
            holder.motion_title.setText("篮球");
            GlideUtils.loadImage(context, R.drawable.icon_26, holder.motion_status);
        } else if (mData.get(position).getStatusDesc().equals("羽毛球")) {
            holder.motion_title.setText("羽毛球");
            GlideUtils.loadImage(context, R.drawable.icon_27, holder.motion_status);
        }else {
            holder.motion_title.setText("未知");
            GlideUtils.loadImage(context, R.drawable.icon_16, holder.motion_status);
        }
    }

    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        } else return mData.size();
    }


    @NonNull
    @Override
    public PlanetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, since RecyclerView attaches the row itself; the parent
        // is still passed so the layout's root parameters apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_planet_layout, parent, false);
        return new PlanetViewHolder(view);
    }

    public static class PlanetViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView age;
        private ImageView motion_status;
        private TextView motion_title;
        private ImageView head;
        private TextView introduction;
        private RelativeLayout planet_back;

        /**
         * Looks each child view up once when the holder is created, so binding only sets values
         * and never searches the view tree again.
         */
        public PlanetViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            age = itemView.findViewById(R.id.age);
            motion_status = itemView.findViewById(R.id.motion_status);
            motion_title = itemView.findViewById(R.id.motion_title);
            head = itemView.findViewById(R.id.head);
            introduction = itemView.findViewById(R.id.introduction);
            planet_back = itemView.findViewById(R.id.planet_back);
        }
    }

    /**
     * Keeps the caller's list object and redraws every card; passing null empties the list because
     * getItemCount treats null as zero items.
     */
    public void notifyDataSetChangedAll(List<GetAppUserBean.ListBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    private PlanetAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(PlanetAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * pos is the row's layout position at tap time.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
