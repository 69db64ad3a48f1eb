/*
 * Holds the full detail of a study-abroad order as plain public fields, and lets it and every
 * nested part cross Android Parcel boundaries, for example inside an Intent or Bundle. The root
 * writes 21 strings, then the shop, adviser and writer objects, then five typed lists, and its
 * Parcel constructor reads them back in that same sequence. Each nested class repeats this pattern
 * for its own fields. Parcel data carries no field names, so the write and read sequences of each
 * class must stay in lockstep; a field added on one side only shifts every later value.
 */
package com.braredex.jinshiliuxue.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 留学订单详情
 */
public class StudyOrderDetailResult implements Parcelable {
    /**
     * Every scalar order field, price, gpa and schoolNum included, is a String, so nothing here
     * parses or checks numbers; a null value is written and read back as null.
     */
    public String target_countries;
    public String major;
    public String know_target;
    public String schoolNum;
    public String branch_office;
    public String status;
    public String email;
    public String price;
    public String createtime;
    public String orderid;
    public String name;
    public String countrycode;
    public String phone;
    public String wechat;
    public String schoolname;
    public String gpa;
    public String profession;
    public String note;
    public String englishscore;
    public String englishcourse;
    public String educationlevel;
    /**
     * These three single objects go through writeParcelable, so each may be null and comes back
     * null after a round trip.
     */
    public ShopEntity shop;
    public AdviserEntity adviser;
    public WriterEntity writer;
    /**
     * Lists go through writeTypedList. A null list is written as length -1 and read back as null,
     * while an empty list is written as 0 and read back as an empty ArrayList, so callers must
     * check for both.
     */
    public List<CountriesEntity> countries;
    public List<VisaEntity> visa;
    public List<FirstDraftEntity> first_draft;
    //目标学校
    public List<SchoolListEntity> schoolList;
    //目标公寓
    public List<AccommodationListEntity> accommodationList;

    /**
     * Store or branch details; all five fields are strings parcelled in declaration order.
     */
    public static class ShopEntity implements Parcelable {
        public String id;
        public String name;
        public String address;
        public String phone;
        public String imgurl;

        /**
         * Leaves every field null until assigned.
         */
        public ShopEntity() {
        }

        @Override
        public int describeContents() {
            // Zero means the parcelled contents hold no file descriptors; the same holds in every
            // class of this file.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the contract read by the Parcel constructor below: id, name,
            // address, phone, imgurl.
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.address);
            dest.writeString(this.phone);
            dest.writeString(this.imgurl);
        }

        /**
         * Reads the five strings in exactly the order writeToParcel wrote them. Swapping two lines
         * would silently exchange values rather than fail, since all of them are strings.
         */
        protected ShopEntity(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.address = in.readString();
            this.phone = in.readString();
            this.imgurl = in.readString();
        }

        /**
         * Parcel finds this static field by name through reflection when the root reads the shop
         * with readParcelable, so it must stay public, static and named CREATOR.
         */
        public static final Creator<ShopEntity> CREATOR = new Creator<ShopEntity>() {
            @Override
            public ShopEntity createFromParcel(Parcel source) {
                return new ShopEntity(source);
            }

            @Override
            public ShopEntity[] newArray(int size) {
                // Returns an array of the requested length filled with nulls.
                return new ShopEntity[size];
            }
        };
    }

    /**
     * Adviser on the order with a percent value and a task list; its parcel layout is name,
     * percent, phone, then the typed task list.
     */
    public static class AdviserEntity implements Parcelable {
        public String name;
        /**
         * Plain int, so it defaults to 0 and is never null; it is parcelled with writeInt between
         * the two strings.
         */
        public int percent;
        public String phone;
        public List<TasksEntity> tasks;

        /**
         * Task entry owned by the adviser. It is a separate type from WriterEntity.TasksEntity,
         * even though both have the same fields and parcel layout.
         */
        public static class TasksEntity implements Parcelable {
            public int taskId;
            public String title;
            public String createTime;
            /**
             * Int flag kept as is; nothing in this class interprets its values.
             */
            public int done;

            public TasksEntity() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The layout is int, string, string, int, and the constructor below reads the same
                // four values in the same order.
                dest.writeInt(this.taskId);
                dest.writeString(this.title);
                dest.writeString(this.createTime);
                dest.writeInt(this.done);
            }

            protected TasksEntity(Parcel in) {
                this.taskId = in.readInt();
                this.title = in.readString();
                this.createTime = in.readString();
                this.done = in.readInt();
            }

            /**
             * Used by the enclosing adviser's createTypedArrayList to rebuild each task.
             */
            public static final Creator<TasksEntity> CREATOR = new Creator<TasksEntity>() {
                @Override
                public TasksEntity createFromParcel(Parcel source) {
                    return new TasksEntity(source);
                }

                @Override
                public TasksEntity[] newArray(int size) {
                    return new TasksEntity[size];
                }
            };
        }

        public AdviserEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            // percent sits between two strings, so reading it in another position would misalign
            // every later value, including the task list.
            dest.writeInt(this.percent);
            dest.writeString(this.phone);
            // A null task list is written as -1 and restored as null. Each present element is
            // written behind a marker, so null elements also survive.
            dest.writeTypedList(this.tasks);
        }

        protected AdviserEntity(Parcel in) {
            this.name = in.readString();
            this.percent = in.readInt();
            this.phone = in.readString();
            // The bare name TasksEntity here resolves to AdviserEntity.TasksEntity, the nearest
            // nested class, so tasks are rebuilt as adviser tasks.
            this.tasks = in.createTypedArrayList(TasksEntity.CREATOR);
        }

        public static final Creator<AdviserEntity> CREATOR = new Creator<AdviserEntity>() {
            @Override
            public AdviserEntity createFromParcel(Parcel source) {
                return new AdviserEntity(source);
            }

            @Override
            public AdviserEntity[] newArray(int size) {
                return new AdviserEntity[size];
            }
        };
    }

    /**
     * Writer counterpart of AdviserEntity with the same fields and parcel layout. It has its own
     * nested task type, so a list of one task type cannot be assigned to the other.
     */
    public static class WriterEntity implements Parcelable {
        public String name;
        public int percent;
        public String phone;
        public List<TasksEntity> tasks;

        /**
         * Same four-value layout as the adviser's task type: taskId, title, createTime, done.
         */
        public static class TasksEntity implements Parcelable {
            public int taskId;
            public String title;
            public String createTime;
            public int done;

            public TasksEntity() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.taskId);
                dest.writeString(this.title);
                dest.writeString(this.createTime);
                dest.writeInt(this.done);
            }

            protected TasksEntity(Parcel in) {
                this.taskId = in.readInt();
                this.title = in.readString();
                this.createTime = in.readString();
                this.done = in.readInt();
            }

            public static final Creator<TasksEntity> CREATOR = new Creator<TasksEntity>() {
                @Override
                public TasksEntity createFromParcel(Parcel source) {
                    return new TasksEntity(source);
                }

                @Override
                public TasksEntity[] newArray(int size) {
                    return new TasksEntity[size];
                }
            };
        }

        public WriterEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeInt(this.percent);
            dest.writeString(this.phone);
            dest.writeTypedList(this.tasks);
        }

        protected WriterEntity(Parcel in) {
            this.name = in.readString();
            this.percent = in.readInt();
            this.phone = in.readString();
            // Inside WriterEntity the bare name TasksEntity resolves to WriterEntity.TasksEntity,
            // so this CREATOR rebuilds writer tasks.
            this.tasks = in.createTypedArrayList(TasksEntity.CREATOR);
        }

        public static final Creator<WriterEntity> CREATOR = new Creator<WriterEntity>() {
            @Override
            public WriterEntity createFromParcel(Parcel source) {
                return new WriterEntity(source);
            }

            @Override
            public WriterEntity[] newArray(int size) {
                return new WriterEntity[size];
            }
        };
    }

    /**
     * Country record in which hot and the three timestamp fields are all kept as strings;
     * deleted_at is parcelled like the rest and may be null.
     */
    public static class CountriesEntity implements Parcelable {
        public String id;
        public String name;
        public String hot;
        public String created_at;
        public String updated_at;
        public String deleted_at;

        public CountriesEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Six strings written in declaration order and read back the same way by the
            // constructor below.
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.hot);
            dest.writeString(this.created_at);
            dest.writeString(this.updated_at);
            dest.writeString(this.deleted_at);
        }

        protected CountriesEntity(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.hot = in.readString();
            this.created_at = in.readString();
            this.updated_at = in.readString();
            this.deleted_at = in.readString();
        }

        public static final Creator<CountriesEntity> CREATOR = new Creator<CountriesEntity>() {
            @Override
            public CountriesEntity createFromParcel(Parcel source) {
                return new CountriesEntity(source);
            }

            @Override
            public CountriesEntity[] newArray(int size) {
                return new CountriesEntity[size];
            }
        };
    }

    /**
     * Entry of a time and a title. FirstDraftEntity below has the identical layout but is a
     * distinct type with its own CREATOR.
     */
    public static class VisaEntity implements Parcelable{
        public String time;
        public String title;

        public VisaEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.time);
            dest.writeString(this.title);
        }

        protected VisaEntity(Parcel in) {
            this.time = in.readString();
            this.title = in.readString();
        }

        public static final Creator<VisaEntity> CREATOR = new Creator<VisaEntity>() {
            @Override
            public VisaEntity createFromParcel(Parcel source) {
                return new VisaEntity(source);
            }

            @Override
            public VisaEntity[] newArray(int size) {
                return new VisaEntity[size];
            }
        };
    }

    /**
     * Time and title pair written and read in that order, the same shape as VisaEntity.
     */
    public static class FirstDraftEntity implements Parcelable {
        public String time;
        public String title;

        public FirstDraftEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.time);
            dest.writeString(this.title);
        }

        protected FirstDraftEntity(Parcel in) {
            this.time = in.readString();
            this.title = in.readString();
        }

        public static final Creator<FirstDraftEntity> CREATOR = new Creator<FirstDraftEntity>() {
            @Override
            public FirstDraftEntity createFromParcel(Parcel source) {
                return new FirstDraftEntity(source);
            }

            @Override
            public FirstDraftEntity[] newArray(int size) {
                return new FirstDraftEntity[size];
            }
        };
    }

    /**
     * One target school with its language-course details. All 24 fields are strings, so a mismatch
     * in the long write and read sequences shifts values without any type error.
     */
    public static class SchoolListEntity implements Parcelable {
        public String has_lang;
        public String lang_status;
        public String lang_link;
        public String lang_link_date;
        public String lang_link_course;
        public String lang_start_date;
        public String lang_course_length;
        public String lang_tuition;
        public String lang_tuition_currency;
        public String lang_tuition_currencyLabel;
        public String lang_deposit;
        public String lang_deposit_currency;
        public String lang_deposit_currencyLabel;
        public String os_id;
        public String school_id;
        public String requirements;
        public String pay_end_time;
        public String accept_admission_last_date;
        public String school_zh;
        public String school_en;
        public String status;
        public String demand;
        public String profession;
        public String offerendtime;

        public SchoolListEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The 24 writes run in field declaration order, from has_lang to offerendtime; any
            // added field must be written and read at the same position.
            dest.writeString(this.has_lang);
            dest.writeString(this.lang_status);
            dest.writeString(this.lang_link);
            dest.writeString(this.lang_link_date);
            dest.writeString(this.lang_link_course);
            dest.writeString(this.lang_start_date);
            dest.writeString(this.lang_course_length);
            dest.writeString(this.lang_tuition);
            dest.writeString(this.lang_tuition_currency);
            dest.writeString(this.lang_tuition_currencyLabel);
            dest.writeString(this.lang_deposit);
            dest.writeString(this.lang_deposit_currency);
            dest.writeString(this.lang_deposit_currencyLabel);
            dest.writeString(this.os_id);
            dest.writeString(this.school_id);
            dest.writeString(this.requirements);
            dest.writeString(this.pay_end_time);
            dest.writeString(this.accept_admission_last_date);
            dest.writeString(this.school_zh);
            dest.writeString(this.school_en);
            dest.writeString(this.status);
            dest.writeString(this.demand);
            dest.writeString(this.profession);
            dest.writeString(this.offerendtime);
        }

        /**
         * Mirrors writeToParcel one for one; for instance the fourteenth read fills os_id because
         * os_id was the fourteenth string written.
         */
        protected SchoolListEntity(Parcel in) {
            this.has_lang = in.readString();
            this.lang_status = in.readString();
            this.lang_link = in.readString();
            this.lang_link_date = in.readString();
            this.lang_link_course = in.readString();
            this.lang_start_date = in.readString();
            this.lang_course_length = in.readString();
            this.lang_tuition = in.readString();
            this.lang_tuition_currency = in.readString();
            this.lang_tuition_currencyLabel = in.readString();
            this.lang_deposit = in.readString();
            this.lang_deposit_currency = in.readString();
            this.lang_deposit_currencyLabel = in.readString();
            this.os_id = in.readString();
            this.school_id = in.readString();
            this.requirements = in.readString();
            this.pay_end_time = in.readString();
            this.accept_admission_last_date = in.readString();
            this.school_zh = in.readString();
            this.school_en = in.readString();
            this.status = in.readString();
            this.demand = in.readString();
            this.profession = in.readString();
            this.offerendtime = in.readString();
        }

        public static final Creator<SchoolListEntity> CREATOR = new Creator<SchoolListEntity>() {
            @Override
            public SchoolListEntity createFromParcel(Parcel source) {
                return new SchoolListEntity(source);
            }

            @Override
            public SchoolListEntity[] newArray(int size) {
                return new SchoolListEntity[size];
            }
        };
    }

    /**
     * Accommodation entry tied to a school by school_zh; six strings parcelled in declaration
     * order.
     */
    public static class AccommodationListEntity implements Parcelable {
        public String accommodation_type;
        public String accommodation_payment_date;
        public String accommodation_reception_deadline;
        public String checkin_date;
        public String school_zh;
        public String rent_type_title;

        public AccommodationListEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.accommodation_type);
            dest.writeString(this.accommodation_payment_date);
            dest.writeString(this.accommodation_reception_deadline);
            dest.writeString(this.checkin_date);
            dest.writeString(this.school_zh);
            dest.writeString(this.rent_type_title);
        }

        /**
         * Reads back the six strings in write order.
         */
        protected AccommodationListEntity(Parcel in) {
            this.accommodation_type = in.readString();
            this.accommodation_payment_date = in.readString();
            this.accommodation_reception_deadline = in.readString();
            this.checkin_date = in.readString();
            this.school_zh = in.readString();
            this.rent_type_title = in.readString();
        }

        public static final Creator<AccommodationListEntity> CREATOR = new Creator<AccommodationListEntity>() {
            @Override
            public AccommodationListEntity createFromParcel(Parcel source) {
                return new AccommodationListEntity(source);
            }

            @Override
            public AccommodationListEntity[] newArray(int size) {
                return new AccommodationListEntity[size];
            }
        };
    }

    /**
     * Empty order with every reference field null and no lists created.
     */
    public StudyOrderDetailResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Root layout: the 21 strings from target_countries through educationlevel, then shop,
        // adviser and writer, then the lists countries, visa, first_draft, schoolList and
        // accommodationList.
        dest.writeString(this.target_countries);
        dest.writeString(this.major);
        dest.writeString(this.know_target);
        dest.writeString(this.schoolNum);
        dest.writeString(this.branch_office);
        dest.writeString(this.status);
        dest.writeString(this.email);
        dest.writeString(this.price);
        dest.writeString(this.createtime);
        dest.writeString(this.orderid);
        dest.writeString(this.name);
        dest.writeString(this.countrycode);
        dest.writeString(this.phone);
        dest.writeString(this.wechat);
        dest.writeString(this.schoolname);
        dest.writeString(this.gpa);
        dest.writeString(this.profession);
        dest.writeString(this.note);
        dest.writeString(this.englishscore);
        dest.writeString(this.englishcourse);
        dest.writeString(this.educationlevel);
        // writeParcelable stores the class name before the object's own fields, or a null name
        // when the object is null; the flags are passed on unchanged.
        dest.writeParcelable(this.shop, flags);
        dest.writeParcelable(this.adviser, flags);
        dest.writeParcelable(this.writer, flags);
        // For example, a visa list of two entries is written as count 2, then for each entry a
        // presence marker followed by its time and title.
        dest.writeTypedList(this.countries);
        dest.writeTypedList(this.visa);
        dest.writeTypedList(this.first_draft);
        dest.writeTypedList(this.schoolList);
        dest.writeTypedList(this.accommodationList);
    }

    /**
     * Reads the root layout back in exactly the order writeToParcel produced it.
     */
    protected StudyOrderDetailResult(Parcel in) {
        this.target_countries = in.readString();
        this.major = in.readString();
        this.know_target = in.readString();
        this.schoolNum = in.readString();
        this.branch_office = in.readString();
        this.status = in.readString();
        this.email = in.readString();
        this.price = in.readString();
        this.createtime = in.readString();
        this.orderid = in.readString();
        this.name = in.readString();
        this.countrycode = in.readString();
        this.phone = in.readString();
        this.wechat = in.readString();
        this.schoolname = in.readString();
        this.gpa = in.readString();
        this.profession = in.readString();
        this.note = in.readString();
        this.englishscore = in.readString();
        this.englishcourse = in.readString();
        this.educationlevel = in.readString();
        // The class loader of each nested class resolves the stored class name and finds its
        // CREATOR; a stored null comes back as a null field.
        this.shop = in.readParcelable(ShopEntity.class.getClassLoader());
        this.adviser = in.readParcelable(AdviserEntity.class.getClassLoader());
        this.writer = in.readParcelable(WriterEntity.class.getClassLoader());
        // createTypedArrayList reads the count first. -1 gives null and 0 gives an empty list;
        // otherwise it builds one element per count with the given CREATOR.
        this.countries = in.createTypedArrayList(CountriesEntity.CREATOR);
        this.visa = in.createTypedArrayList(VisaEntity.CREATOR);
        this.first_draft = in.createTypedArrayList(FirstDraftEntity.CREATOR);
        this.schoolList = in.createTypedArrayList(SchoolListEntity.CREATOR);
        this.accommodationList = in.createTypedArrayList(AccommodationListEntity.CREATOR);
    }

    /**
     * Entry point used when a Bundle, an Intent or readParcelable rebuilds an order from a Parcel.
     */
    public static final Parcelable.Creator<StudyOrderDetailResult> CREATOR = new Parcelable.Creator<StudyOrderDetailResult>() {
        @Override
        public StudyOrderDetailResult createFromParcel(Parcel source) {
            return new StudyOrderDetailResult(source);
        }

        @Override
        public StudyOrderDetailResult[] newArray(int size) {
            // Returns an array of the requested length with null slots.
            return new StudyOrderDetailResult[size];
        }
    };
}
