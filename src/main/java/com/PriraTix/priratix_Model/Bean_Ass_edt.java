package com.PriraTix.priratix_Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 社群消息编辑块实体类
 * One block of the message editor: type "t" (text) or "i" (image). A new block has every field
 * null, which the editor shows as a blank row. Parcelable, as the blocks go to the preview.
 */
public class Bean_Ass_edt implements Parcelable {
    private String type;
    private String text;
    private String imgPath;
    private String pos;

    public Bean_Ass_edt() {
    }

    protected Bean_Ass_edt(Parcel in) {
        type = in.readString();
        text = in.readString();
        imgPath = in.readString();
        pos = in.readString();
    }

    public void setType(String type) {
        this.type = type;
    }
    public String getType() {
        return type;
    }

    public void setText(String text) {
        this.text = text;
    }
    public String getText() {
        return text;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
    public String getImgPath() {
        return imgPath;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(text);
        dest.writeString(imgPath);
        dest.writeString(pos);
    }

    public static final Creator<Bean_Ass_edt> CREATOR = new Creator<Bean_Ass_edt>() {
        @Override
        public Bean_Ass_edt createFromParcel(Parcel in) {
            return new Bean_Ass_edt(in);
        }

        @Override
        public Bean_Ass_edt[] newArray(int size) {
            return new Bean_Ass_edt[size];
        }
    };
}
