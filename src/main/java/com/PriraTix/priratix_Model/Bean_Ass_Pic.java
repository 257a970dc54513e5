package com.PriraTix.priratix_Model;

/**
 * 社群消息图片实体类
 * pic and pos are "|"-joined lists: the k-th picture goes to the k-th editor position.
 */
public class Bean_Ass_Pic {
    private String pic;
    private String pos;

    public void setPic(String pic) {
        this.pic = pic;
    }
    public String getPic() {
        return pic;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }
    public String getPos() {
        return pos;
    }
}
