/*
 * Groups the four lists of a community answer and gives each element type its own Parcelable form.
 * Bean_Ass itself is not Parcelable; only its nested beans can be put into a Parcel. Each bean
 * writes its strings in a fixed order, and its CREATOR reads them back in that same order into a
 * new instance. The fields have no setters, so a parcel read is the only way shown here to fill
 * them.
 */
package com.PriraTix.priratix_Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 社群实体类
 * Answer of Association/association: the members (association), the published messages (synews),
 * the user's own messages (mynews) and the user. Any list may be null. info is the message HTML,
 * escaped once. Its parts are Parcelable, as they are handed to the community screens.
 */
public class Bean_Ass {
    /**
     * The four lists are read only through getters; a list may hold any number of beans, none
     * included.
     */
    private List<AssociationBean> association;
    private List<SynewsBean> synews;
    private List<MynewsBean> mynews;
    private List<UserBean> user;

    public List<AssociationBean> getAssociation() {
        return association;
    }

    public List<SynewsBean> getSynews() {
        return synews;
    }

    public List<MynewsBean> getMynews() {
        return mynews;
    }

    public List<UserBean> getUser() {
        return user;
    }

    /**
     * A member of the community.
     */
    public static class AssociationBean implements Parcelable {
        private String headpic;
        private String name;

        public String getHeadpic() {
            return headpic;
        }

        public String getName() {
            return name;
        }

        /**
         * 0 declares that the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match createFromParcel: headpic, then name. Swapping either
            // side would swap the two values after a round trip.
            dest.writeString(headpic);
            dest.writeString(name);
        }

        public static final Creator<AssociationBean> CREATOR = new Creator<AssociationBean>() {
            @Override
            public AssociationBean createFromParcel(Parcel in) {
                // Nested in Bean_Ass, the creator can set the private fields directly on a bean
                // made with the default constructor.
                AssociationBean bean = new AssociationBean();
                bean.headpic = in.readString();
                bean.name = in.readString();
                return bean;
            }

            @Override
            public AssociationBean[] newArray(int size) {
                // Returns an array of nulls of the requested size, as the Parcelable contract
                // expects.
                return new AssociationBean[size];
            }
        };
    }

    /**
     * A published message with its poster.
     */
    public static class SynewsBean implements Parcelable {
        private String headpic;
        private String name;
        private String headline;
        private String time;
        private String keyword;
        private String info;

        public String getHeadpic() {
            return headpic;
        }

        public String getName() {
            return name;
        }

        public String getHeadline() {
            return headline;
        }

        public String getTime() {
            return time;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getInfo() {
            return info;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The six strings go out in this order, and createFromParcel reads them back in the
            // same order. Adding a field means adding it at the same place on both sides.
            dest.writeString(headpic);
            dest.writeString(name);
            dest.writeString(headline);
            dest.writeString(time);
            dest.writeString(keyword);
            dest.writeString(info);
        }

        public static final Creator<SynewsBean> CREATOR = new Creator<SynewsBean>() {
            @Override
            public SynewsBean createFromParcel(Parcel in) {
                SynewsBean bean = new SynewsBean();
                // Mirrors writeToParcel step by step; a missing value reads back as null.
                bean.headpic = in.readString();
                bean.name = in.readString();
                bean.headline = in.readString();
                bean.time = in.readString();
                bean.keyword = in.readString();
                bean.info = in.readString();
                return bean;
            }

            @Override
            public SynewsBean[] newArray(int size) {
                return new SynewsBean[size];
            }
        };
    }

    /**
     * One of the user's own messages.
     */
    public static class MynewsBean implements Parcelable {
        private String headline;
        private String time;
        private String keyword;
        private String info;

        public String getHeadline() {
            return headline;
        }

        public String getTime() {
            return time;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getInfo() {
            return info;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The four fields written here are the last four of SynewsBean, in the same order;
            // this bean has no headpic or name.
            dest.writeString(headline);
            dest.writeString(time);
            dest.writeString(keyword);
            dest.writeString(info);
        }

        public static final Creator<MynewsBean> CREATOR = new Creator<MynewsBean>() {
            @Override
            public MynewsBean createFromParcel(Parcel in) {
                MynewsBean bean = new MynewsBean();
                // Mirrors the write order above: headline, time, keyword, info.
                bean.headline = in.readString();
                bean.time = in.readString();
                bean.keyword = in.readString();
                bean.info = in.readString();
                return bean;
            }

            @Override
            public MynewsBean[] newArray(int size) {
                return new MynewsBean[size];
            }
        };
    }

    /**
     * The current user.
     */
    public static class UserBean implements Parcelable {
        private String name;

        public String getName() {
            return name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A single string, so the write and read orders cannot disagree.
            dest.writeString(name);
        }

        public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
            @Override
            public UserBean createFromParcel(Parcel in) {
                UserBean bean = new UserBean();
                bean.name = in.readString();
                return bean;
            }

            @Override
            public UserBean[] newArray(int size) {
                return new UserBean[size];
            }
        };
    }
}
