package com.evvizo.core.bankCard.citylist.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks the city of a bank card from the region list (assets/address.json, its level-2
 * regions); the result carries "cityName" and "cityNum".
 */
public class CityList extends Activity implements AdapterView.OnItemClickListener {

    private final List<String> names = new ArrayList<String>();
    private final List<String> ids = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            InputStream in = getAssets().open("address.json");
            byte[] bytes = new byte[in.available()];
            in.read(bytes);
            in.close();
            JSONArray regions = new JSONObject(new String(bytes, "UTF-8")).getJSONArray("RECORDS");
            for (int i = 0; i < regions.length(); i++) {
                JSONObject region = regions.getJSONObject(i);
                if ("2".equals(region.getString("use_level"))) {
                    names.add(region.getString("region_name"));
                    ids.add(region.getString("regionid"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        setResult(RESULT_OK, new Intent().putExtra("cityName", names.get(position)).putExtra("cityNum", ids.get(position)));
        finish();
    }
}
