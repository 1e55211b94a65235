// Stand-in for the Baidu search service's data: a small built-in list of Nanjing places the stand-in searches answer from.
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class StandInPlaces {
    public static class Place {
        public final String uid;
        public final String name;
        public final String city;
        public final String district;
        public final String address;
        public final double lat;
        public final double lng;

        Place(String uid, String name, String district, String address, double lat, double lng) {
            this.uid = uid;
            this.name = name;
            this.city = "南京市";
            this.district = district;
            this.address = address;
            this.lat = lat;
            this.lng = lng;
        }
    }

    private static final List<Place> PLACES = new ArrayList<Place>();

    static {
        PLACES.add(new Place("nj0001", "新街口", "秦淮区", "南京市秦淮区中山路1号", 32.0477, 118.7848));
        PLACES.add(new Place("nj0002", "夫子庙", "秦淮区", "南京市秦淮区贡院街152号", 32.0228, 118.7945));
        PLACES.add(new Place("nj0003", "南京站", "玄武区", "南京市玄武区龙蟠路111号", 32.0946, 118.8031));
        PLACES.add(new Place("nj0004", "南京南站", "雨花台区", "南京市雨花台区玉兰路98号", 31.9714, 118.8058));
        PLACES.add(new Place("nj0005", "中山陵", "玄武区", "南京市玄武区石象路7号", 32.0658, 118.8549));
        PLACES.add(new Place("nj0006", "玄武湖公园", "玄武区", "南京市玄武区玄武巷1号", 32.0768, 118.8015));
        PLACES.add(new Place("nj0007", "南京大学(鼓楼校区)", "鼓楼区", "南京市鼓楼区汉口路22号", 32.0601, 118.7852));
        PLACES.add(new Place("nj0008", "鼓楼广场", "鼓楼区", "南京市鼓楼区中山路", 32.0650, 118.7835));
        PLACES.add(new Place("nj0009", "总统府", "玄武区", "南京市玄武区长江路292号", 32.0491, 118.7986));
        PLACES.add(new Place("nj0010", "河西万达广场", "建邺区", "南京市建邺区江东中路98号", 32.0092, 118.7347));
        PLACES.add(new Place("nj0011", "南京奥林匹克体育中心", "建邺区", "南京市建邺区江东中路222号", 32.0090, 118.7360));
        PLACES.add(new Place("nj0012", "江宁万达广场", "江宁区", "南京市江宁区竹山路68号", 31.9450, 118.8455));
        PLACES.add(new Place("nj0013", "南京禄口国际机场", "江宁区", "南京市江宁区禄口街道", 31.7420, 118.8720));
    }

    /** Places whose name or address contains the keyword; a null/blank city matches every city. */
    public static List<Place> find(String city, String keyword) {
        List<Place> found = new ArrayList<Place>();
        if (keyword == null || keyword.trim().length() == 0) return found;
        String k = keyword.trim();
        String c = city == null ? "" : city.trim().replaceAll("市$", "");
        for (Place p : PLACES) {
            // Plain substring match on name or address over the 13 fixed Nanjing places, where
            // Baidu's search service ranks matches from its own place data.
            if ((p.name.contains(k) || p.address.contains(k)) && p.city.startsWith(c)) found.add(p);
        }
        return found;
    }

    public static Place byUid(String uid) {
        for (Place p : PLACES) {
            if (p.uid.equals(uid)) return p;
        }
        return null;
    }

    /** Delivers a result on the main thread, as the service's answers arrive. */
    public static void deliver(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
