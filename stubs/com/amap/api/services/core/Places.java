// Stand-in for Amap's search SDK (not served by the registry): the small local table of places that its searches answer from.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.List;

/** The places the search stand-ins know: a few cities and landmarks with their regions. */
public final class Places {
    /** province, city, cityCode, district, adCode, title, address, latitude, longitude */
    private static final String[][] TABLE = {
            {"北京市", "北京市", "010", "东城区", "110101", "天安门广场", "东长安街", "39.903740", "116.397827"},
            {"北京市", "北京市", "010", "海淀区", "110108", "中关村", "中关村大街", "39.983424", "116.307613"},
            {"上海市", "上海市", "021", "黄浦区", "310101", "外滩", "中山东一路", "31.239703", "121.499718"},
            {"广东省", "广州市", "020", "越秀区", "440104", "广州市政府", "府前路1号", "23.129110", "113.264385"},
            {"广东省", "深圳市", "0755", "福田区", "440304", "市民中心", "福中三路", "22.543099", "114.057868"},
            {"浙江省", "杭州市", "0571", "西湖区", "330106", "西湖", "龙井路1号", "30.242865", "120.148709"},
            {"四川省", "成都市", "028", "锦江区", "510104", "春熙路", "春熙路", "30.657420", "104.080990"},
    };

    private Places() {
    }

    public static List<PoiItem> all() {
        List<PoiItem> list = new ArrayList<>();
        for (int i = 0; i < TABLE.length; i++) {
            String[] r = TABLE[i];
            PoiItem p = new PoiItem("P" + i, new LatLonPoint(Double.parseDouble(r[7]), Double.parseDouble(r[8])), r[5], r[6]);
            p.provinceName = r[0];
            p.cityName = r[1];
            p.cityCode = r[2];
            p.adName = r[3];
            p.adCode = r[4];
            list.add(p);
        }
        return list;
    }

    /** The places within radius metres of point, nearest first, with their distance set. */
    public static List<PoiItem> near(LatLonPoint point, double radius) {
        List<PoiItem> list = new ArrayList<>();
        for (PoiItem p : all()) {
            double d = point.distanceTo(p.getLatLonPoint());
            if (d <= radius) {
                p.distance = (int) d;
                list.add(p);
            }
        }
        list.sort((a, b) -> a.distance - b.distance);
        return list;
    }

    /** The places whose name, address or region the text names, or that match the keyword. */
    public static List<PoiItem> find(String keyword, String city) {
        List<PoiItem> list = new ArrayList<>();
        for (PoiItem p : all()) {
            boolean inCity = city == null || city.isEmpty() || city.equals(p.cityCode) || city.equals(p.adCode)
                    || p.cityName.contains(city) || city.contains(p.cityName.replace("市", ""));
            boolean named = keyword == null || keyword.isEmpty() || p.getTitle().contains(keyword)
                    || keyword.contains(p.getTitle()) || p.getSnippet().contains(keyword)
                    || keyword.contains(p.adName) || keyword.contains(p.cityName.replace("市", ""));
            if (inCity && named) list.add(p);
        }
        return list;
    }
}
