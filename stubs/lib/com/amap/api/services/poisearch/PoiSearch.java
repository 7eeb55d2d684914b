/* Stand-in for AMap's PoiSearch, whose server is not reachable: searches the small POI data file
   /amap_pois.json (class path root) by keyword, city and distance, on a background thread. */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;

public class PoiSearch {
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** Posts onPoiSearched(page, 1000) to the main looper. */
    public void searchPOIAsyn() {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ArrayList<PoiItem> found = new ArrayList<>();
            for (PoiItem p : load()) {
                if (matches(p)) found.add(p);
            }
            if (bound != null) {
                found.sort(Comparator.comparingDouble(p -> distance(bound.center, p.getLatLonPoint())));
            }
            int from = Math.min(found.size(), (query.pageNum - 1) * query.pageSize);
            int to = Math.min(found.size(), from + query.pageSize);
            PoiResult result = new PoiResult(new ArrayList<>(found.subList(from, to)));
            main.post(() -> listener.onPoiSearched(result, 1000));
        }).start();
    }

    private static PoiItem[] load() {
        try (Reader in = new InputStreamReader(PoiSearch.class.getResourceAsStream("/amap_pois.json"),
                StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, PoiItem[].class);
        } catch (Exception e) {
            // A missing or unreadable data file throws on the background thread, so the listener
            // is never called. The AMap search instead reports a failure through a non-1000 rCode,
            // and this stub always passes 1000.
            throw new IllegalStateException("amap_pois.json not readable", e);
        }
    }

    private boolean matches(PoiItem p) {
        String k = query.keyword;
        boolean keyword = k == null || k.isEmpty() || p.getTitle().contains(k) || p.getSnippet().contains(k)
                || p.getAdName().contains(k) || p.getCityName().contains(k) || p.getProvinceName().contains(k);
        boolean city = query.city == null || query.city.isEmpty()
                || query.city.equals(p.getCityCode()) || query.city.equals(p.getCityName());
        return keyword && city && (bound == null || distance(bound.center, p.getLatLonPoint()) <= bound.radius);
    }

    /** Great-circle distance in metres (haversine). */
    private static double distance(LatLonPoint a, LatLonPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        /** category is not used by the data file search. */
        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages start at 1. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
