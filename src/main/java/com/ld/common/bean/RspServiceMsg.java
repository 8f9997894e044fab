/*
 * Models one service message carrying a type, an id, a header, a creation time, an optional
 * question and a list of answers with nested related entries. getItemType hands msgType to the
 * adapter as the view type. Only the question part is Parcelable; the answer and related-entry
 * classes are plain holders with no parcel support.
 */
package com.ld.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class RspServiceMsg implements MultiItemEntity {

    public int msgType;
    public QuestionBean question;
    public int id;
    public String ctime;
    public String header;
    public List<AnswerBean> answer;

    /**
     * Returns msgType as it is, so messages with equal msgType values share one view type.
     */
    @Override
    public int getItemType() {
        return msgType;
    }

    /**
     * Question details made of fourteen strings, which can be parcelled on their own, apart from
     * the outer message.
     */
    public static class QuestionBean implements Parcelable {
        public String type;
        public String contact;
        public String phoneModel;
        public String network;
        public String systemVersion;
        public String appVersion;
        public String content;
        public String picture1;
        public String picture2;
        public String picture3;
        public String video1;
        public String property1;
        public String property2;
        public String property3;

        public QuestionBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Strings are written in declaration order, and the Parcel constructor reads them in the
         * same order. Because every slot is a string, swapping two writes would still read without
         * error, but each value would land in the other field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeString(this.contact);
            dest.writeString(this.phoneModel);
            dest.writeString(this.network);
            dest.writeString(this.systemVersion);
            dest.writeString(this.appVersion);
            dest.writeString(this.content);
            dest.writeString(this.picture1);
            dest.writeString(this.picture2);
            dest.writeString(this.picture3);
            dest.writeString(this.video1);
            dest.writeString(this.property1);
            dest.writeString(this.property2);
            dest.writeString(this.property3);
        }

        public QuestionBean(Parcel in) {
            this.type = in.readString();
            this.contact = in.readString();
            this.phoneModel = in.readString();
            this.network = in.readString();
            this.systemVersion = in.readString();
            this.appVersion = in.readString();
            this.content = in.readString();
            this.picture1 = in.readString();
            this.picture2 = in.readString();
            this.picture3 = in.readString();
            this.video1 = in.readString();
            this.property1 = in.readString();
            this.property2 = in.readString();
            this.property3 = in.readString();
        }

        /**
         * Static factory that Android resolves by name; it hands each parcel to the Parcel
         * constructor.
         */
        public static final Creator<QuestionBean> CREATOR = new Creator<QuestionBean>() {
            @Override
            public QuestionBean createFromParcel(Parcel source) {
                return new QuestionBean(source);
            }

            @Override
            public QuestionBean[] newArray(int size) {
                return new QuestionBean[size];
            }
        };
    }

    /**
     * One answer, which can point onward through link and linkType and can list related entries,
     * each with its own guideType.
     */
    public static class AnswerBean {
        public int id;
        public String title;
        public String content;
        public String link;
        public int linkType;
        public String picture;
        public int guideType;
        public List<RelateThesaurus> relateThesaurus;
    }

    /**
     * Related entry referenced from an answer, holding only an id, a title and a guideType.
     */
    public static class RelateThesaurus {
        public int id;
        public String title;
        public int guideType;
    }
}
