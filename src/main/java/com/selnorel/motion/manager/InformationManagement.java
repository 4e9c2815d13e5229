package com.selnorel.motion.manager;

import com.selnorel.motion.R;
import com.selnorel.motion.bean.InforStatusInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The statuses a user can show (statusDesc) and their icons, the same pairs PlanetAdapter shows.
 */
public class InformationManagement {
    private static final String[] NAMES = {"跑步", "骑行", "游戏", "爬山", "游泳", "冥想", "举重", "瑜伽", "跳绳", "学习",
            "爱情", "单身", "休息", "工作", "旅游", "咖啡", "步行", "无聊", "篮球", "羽毛球"};
    private static final int[] ICONS = {R.drawable.icon_25, R.drawable.icon_1, R.drawable.icon_4, R.drawable.icon_5,
            R.drawable.icon_6, R.drawable.icon_7, R.drawable.icon_8, R.drawable.icon_9, R.drawable.icon_10,
            R.drawable.icon_14, R.drawable.icon_17, R.drawable.icon_18, R.drawable.icon_19, R.drawable.icon_20,
            R.drawable.icon_21, R.drawable.icon_22, R.drawable.icon_24, R.drawable.icon_15, R.drawable.icon_26,
            R.drawable.icon_27};

    /**
     * The icon of a status; icon_16 ("未知") for null or any other text.
     */
    public static int getStatusIcon(String statusDesc) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(statusDesc)) return ICONS[i];
        }
        return R.drawable.icon_16;
    }

    /**
     * A new list each call, none selected.
     */
    public static List<InforStatusInfo> getInforStatus() {
        List<InforStatusInfo> list = new ArrayList<>();
        for (int i = 0; i < NAMES.length; i++) {
            list.add(new InforStatusInfo(NAMES[i], ICONS[i]));
        }
        return list;
    }
}
