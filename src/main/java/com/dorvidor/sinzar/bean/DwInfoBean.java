/*
 * Episode information offered when picking a download quality: task, video and episode ids, VIP
 * and purchase flags, a price and cover paths.
 */
package com.dorvidor.sinzar.bean;

/**
 * @brief 点击下载选择清晰度
 */
public class DwInfoBean {
    public int id;//任务编号
    public int movie_id;//视频
    public int index;//第几集
    public int require_vip;//是否是vip
    public String name;//名字
    public String h_pos;//横屏封面
    public String poster;//竖屏封面
    public boolean is_buy = false;  // 是否已购买该节
    public String vip_price = "0"; // 预付款, 单位金币 绝对值取整
    public  int yugao;//是否预告
    @Override
    public String toString() {
        // Leaves out is_buy, vip_price and yugao, so logged output shows no purchase or price
        // state.
        return "DwInfoBean{" +
                "id=" + id +
                ", movie_id=" + movie_id +
                ", index=" + index +
                ", require_vip=" + require_vip +
                ", name='" + name + '\'' +
                ", h_pos='" + h_pos + '\'' +
                ", poster='" + poster + '\'' +
                '}';
    }
}
