/*
 * Describes one listing as public fields shaped like the JSON it mirrors: price, location, nearby
 * schools, rooms, facilities, similar houses and a broker. The whole tree, nested lists included,
 * is parceled as one Gson JSON string and rebuilt by CREATOR. Nested classes therefore need not
 * implement Parcelable. FacilitiesBean implements it anyway, so a single facility can be parceled
 * on its own.
 */
package com.braredex.jinshiliuxue.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * 房源详情
 */
public class RentHouseDetailResult implements Parcelable {
    public String id;
    public String sku; //房源编号
    public String typeid; //1 整套房源，3 公寓（按房间预订）
    public String title;
    public String address;
    public String about; //房源介绍
    public String sign; //货币符号
    public String price;
    /**
     * A second sign and price pair kept beside sign and price. All four are Strings, so any
     * arithmetic must parse them first.
     */
    public String rmb_sign;
    public String rmb_price;
    public String unit; //租期单位
    public String rate;
    public String housetype;
    public String bedroom;
    public String washingroom;
    public String furniture; //0 无家具
    public String posx; //经度
    public String posy; //纬度
    public String schoolid;
    public String schoolname;
    public String distance; //距学校公里数
    public String transportation;
    public String nearbyfacilities;
    /**
     * Gson restores this list as an ArrayList on read. It stays null when the key is absent.
     */
    public List<String> headimglist;
    public List<String> recommendReason;
    public List<HousetagEntity> housetag;
    public List<ActHousetagBean> actHousetag;
    public List<FacilitiesBean> facilities;
    public List<PriceDescsBean> priceDescs;
    /**
     * Per-room prices live in each RoomsEntity, separate from the house-level price above.
     */
    public List<RoomsEntity> rooms;
    public List<SchoolsBean> schools;
    public List<SimilarHousesBean> similarHouses;
    public TrafficsBean traffics; //到学校的通勤时间
    public BrokerBean broker;

    /**
     * tag_color is kept as the text sent and is not parsed into a colour here.
     */
    public static class HousetagEntity {
        public String tagname;
        public String tag_color; //如 #FF5A5F
    }

    /**
     * 优惠活动标签
     */
    public static class ActHousetagBean {
        public String tagname;
        public String activity_description;
    }

    /**
     * 一项设施。type：1 室内设施，2 周边设施。
     */
    public static class FacilitiesBean implements Parcelable {
        public String type;
        public String iconname;
        public String url; //图标

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * 整个对象按接口的 JSON 写入，读回时原样解析。
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Uses the same one-string scheme as the outer class but independently of it, so a
            // facility list can be passed without the whole detail.
            dest.writeString(new Gson().toJson(this));
        }

        public static final Creator<FacilitiesBean> CREATOR = new Creator<FacilitiesBean>() {
            @Override
            public FacilitiesBean createFromParcel(Parcel source) {
                return new Gson().fromJson(source.readString(), FacilitiesBean.class);
            }

            @Override
            public FacilitiesBean[] newArray(int size) {
                return new FacilitiesBean[size];
            }
        };
    }

    /**
     * 费用说明
     */
    public static class PriceDescsBean {
        public String title;
        public String remark;
    }

    /**
     * 公寓里可以单独预订的一种房间
     */
    public static class RoomsEntity {
        public String id;
        public String title;
        public String description;
        public String thumburl;
        public List<String> imglist;
        public String sign;
        /**
         * amount, area and min_area are Strings, so compare or sum them only after parsing.
         */
        public String amount;
        public String unit;
        public String min_area;
        public String area;
        public String bed_type;
        public String bed_size;
        public String from_date; //起租日期
        public String rent_time; //最短租期
        public String rentunit;
    }

    /**
     * 附近的学校，第一个是最近的
     */
    public static class SchoolsBean {
        public String posx;
        public String posy;
    }

    /**
     * Holds only what a card for another listing shows: id, title, address, thumbnail and a sign,
     * price and unit.
     */
    public static class SimilarHousesBean {
        public String id;
        public String typeid;
        public String title;
        public String address;
        public String thumburl;
        public String sign;
        public String price;
        public String unit;
    }

    /**
     * One String per travel mode, stored as sent with no unit conversion here.
     */
    public static class TrafficsBean {
        public String driving;
        public String walking;
        public String cycling;
        public String transit;
    }

    /**
     * 房源经纪人
     */
    public static class BrokerBean {
        /**
         * Every contact field is an optional String and is null when the JSON omits it.
         */
        public String name;
        public String profileimgurl;
        public String city;
        public String language;
        public String qid; //资格证号
        public String departname;
        public String expertise;
        public String saledhousenum;
        public String description;
        public String email;
        public String domesticcontact;
        public String overseacontact;
        public String wechat;
        public String qq;
        public String facebook;
        public String website;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 整个对象按接口的 JSON 写入，读回时原样解析。
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson walks every nested list and bean, so a large detail becomes one large Parcel
        // string. Nested types only need to be serializable by Gson.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<RentHouseDetailResult> CREATOR = new Creator<RentHouseDetailResult>() {
        @Override
        public RentHouseDetailResult createFromParcel(Parcel source) {
            // Rebuilds the whole tree in one fromJson call. Returns null if the parcel held a null
            // string.
            return new Gson().fromJson(source.readString(), RentHouseDetailResult.class);
        }

        @Override
        public RentHouseDetailResult[] newArray(int size) {
            return new RentHouseDetailResult[size];
        }
    };
}
