// Stand-in for the app's backend (which can't be had here): the paths of the start (app configuration) and the place list and weather table of the map search.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * "system/config": the app's configuration. The version on offer is the store's value
 * "app.version" (none: no update is offered).
 */
public final class StartPaths {
    private StartPaths() {
    }

    /** province, city, cityCode, district, adCode, title, address, latitude, longitude */
    static final String[][] PLACES = {
            {"北京市", "北京市", "010", "东城区", "110101", "天安门广场", "东长安街", "39.903740", "116.397827"},
            {"北京市", "北京市", "010", "海淀区", "110108", "中关村", "中关村大街", "39.983424", "116.307613"},
            {"上海市", "上海市", "021", "黄浦区", "310101", "外滩", "中山东一路", "31.239703", "121.499718"},
            {"广东省", "广州市", "020", "越秀区", "440104", "广州市政府", "府前路1号", "23.129110", "113.264385"},
            {"广东省", "深圳市", "0755", "福田区", "440304", "市民中心", "福中三路", "22.543099", "114.057868"},
            {"浙江省", "杭州市", "0571", "西湖区", "330106", "西湖", "龙井路1号", "30.242865", "120.148709"},
            {"四川省", "成都市", "028", "锦江区", "510104", "春熙路", "春熙路", "30.657420", "104.080990"},
    };

    /** city, weather, temperature: the live weather of the place list's cities */
    static final String[][] WEATHER = {
            {"北京市", "晴", "3"},
            {"上海市", "多云", "9"},
            {"广州市", "阴", "18"},
            {"深圳市", "小雨", "20"},
            {"杭州市", "多云", "10"},
            {"成都市", "阴", "8"},
    };

    public static void register(StubServer s) {
        // the places that the map search (geocoding, place search) answers from
        s.on("amap/places", req -> {
            JsonArray places = new JsonArray();
            for (int i = 0; i < PLACES.length; i++) {
                String[] r = PLACES[i];
                JsonObject p = new JsonObject();
                p.addProperty("poiId", "P" + i);
                p.addProperty("province", r[0]);
                p.addProperty("city", r[1]);
                p.addProperty("cityCode", r[2]);
                p.addProperty("district", r[3]);
                p.addProperty("adCode", r[4]);
                p.addProperty("title", r[5]);
                p.addProperty("address", r[6]);
                p.addProperty("latitude", Double.parseDouble(r[7]));
                p.addProperty("longitude", Double.parseDouble(r[8]));
                places.add(p);
            }
            JsonObject answer = StubServer.ok();
            answer.add("places", places);
            return answer;
        });
        // the live weather that the map SDK's weather search answers from
        s.on("amap/weather", req -> {
            JsonArray weather = new JsonArray();
            for (String[] r : WEATHER) {
                JsonObject w = new JsonObject();
                w.addProperty("city", r[0]);
                w.addProperty("weather", r[1]);
                w.addProperty("temperature", r[2]);
                weather.add(w);
            }
            JsonObject answer = StubServer.ok();
            answer.add("weather", weather);
            return answer;
        });
        s.on("system/config", req -> {
            JsonObject answer = StubServer.ok();
            JsonObject conf = new JsonObject();
            JsonObject version = s.store.value("app.version");
            if (version != null) conf.add("version", version);
            answer.add("conf", conf);
            return answer;
        });
    }
}
