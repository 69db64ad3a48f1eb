/*
 * Lets the user pick a country dialing code: the country data is read from a JSON asset, sorted by
 * Chinese name and shown in a list with letter section headers, led by six fixed popular
 * countries. The adapter's sections list stores the row count of each section in list order.
 * Header placement in getView and the jump from the side letter bar both use running sums of those
 * counts, so the counts must add up to the list size. Tapping a row posts a CountryCodeEvent on
 * the event bus and closes the screen.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.CountryCodeData;
import com.braredex.jinshiliuxue.data.CountryCodeData.ListEntity;
import com.braredex.jinshiliuxue.event.CountryCodeEvent;
import com.braredex.jinshiliuxue.ui.view.HotLetterListView;
import com.braredex.jinshiliuxue.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class CountryCodeSelectActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.cityLetterListView)
    HotLetterListView cityLetterListView;

    MyAdapter adapter;
    public ArrayList<String> countryNames;
    /**
     * Filled by initData from the asset; initView reads its list, so it must be set before
     * initView runs.
     */
    public CountryCodeData countryCodeData;

    @Override
    public String getTitleString() {
        return getString(R.string.select_country_code);
    }

    @Override
    public void initData() {
        countryNames = new ArrayList<>();
        InputStream is = null;
        try {
            is = getAssets().open("country_quhao.json", AssetManager.ACCESS_UNKNOWN);
            // The whole asset is read into one buffer sized by available() and decoded with the
            // platform default charset.
            byte[] b = new byte[is.available()];
            is.read(b);
            String json = new String(b);
            StringReader stringReader = new StringReader(json);
            countryCodeData = new Gson().fromJson(stringReader, CountryCodeData.class);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void initView() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CountryCodeEvent countryCodeHolderAd = new CountryCodeEvent();
                // Headers are drawn inside rows, so rows map one-to-one to countries and the
                // position indexes the list directly.
                countryCodeHolderAd.countryCode = adapter.countries.get(position);
                mEventBus.post(countryCodeHolderAd);
                finish();
            }
        });
        adapter = new MyAdapter();
        adapter.setCountries(countryCodeData.list);
        listView.setAdapter(adapter);

        // Letters for the side bar; touching a letter that matches no section does nothing in
        // LetterListener.
        String[] citySorts = new String[]{"#", getString(R.string.hot_city_short), "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
        cityLetterListView.setLetters(citySorts);
        cityLetterListView.setOnTouchingLetterChangedListener(new LetterListener());
    }

    private class LetterListener implements HotLetterListView.LetterChangeListener {

        @Override
        public void onTouchingLetterChanged(String s) {
            // Scans every section, so if two sections share a letter the last one wins.
            int index = -1;
            for (int i = 0; i < adapter.sections.size(); i++) {
                MyAdapter.LetterSection item = adapter.sections.get(i);
                if (item.letter.equals(s)) index = i;
            }
            if (index < 0) return;
            // A section's first row is the sum of the counts before it; with sections hot 6, A 3,
            // B 4, touching B gives index 2 and position 9.
            int position = 0;
            for (int i = 0; i < index; i++) {
                MyAdapter.LetterSection item = adapter.sections.get(i);
                position += item.count;
            }
            listView.setSelection(position);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_code_select);
    }

    @Override
    public void firstRequest(int page) {

    }

    class MyAdapter extends BaseAdapter {

        /**
         * The same list object the caller passed, sorted and extended in place.
         */
        public List<ListEntity> countries;

        /**
         * One entry per header in display order; after setCountries the counts sum to
         * countries.size().
         */
        public ArrayList<LetterSection> sections;

        public void setCountries(List<ListEntity> countries) {
            this.countries = countries;
            sections = new ArrayList<>();
            // Sorting must come before the section scan, which groups only consecutive items that
            // share a first letter.
            Collections.sort(this.countries, new Comparator<ListEntity>() {
                @Override
                public int compare(ListEntity o1, ListEntity o2) {
                    Comparator<Object> com = Collator.getInstance(
                            Locale.CHINESE);
                    return com.compare(o1.country_name_cn, o2.country_name_cn);
                }
            });
            // Starting at '1' makes the first country open a new section unless its letter is also
            // '1'.
            Character last = '1';
            for (ListEntity item : this.countries) {
                String firstChar = item.country_name_cn.substring(0, 1);
                String pinyin = StringUtils.getFirstLetter(firstChar);
                Character c = pinyin.charAt(0);
                // The raw character is compared here, while the stored section letter is
                // upper-cased.
                if (!last.equals(c)) {
                    sections.add(new LetterSection(String.valueOf(c).toUpperCase(), 1));
                    last = c;
                } else {
                    sections.get(sections.size() - 1).count++;
                }
            }
            // Each insert goes to index 0, so the final order is China, United States, United
            // Kingdom, Australia, Canada, New Zealand.
            this.countries.add(0, new ListEntity(100127, "+64", "New Zealand", "新西兰", "NZ"));
            this.countries.add(0, new ListEntity(100037, "+1", "Canada", "加拿大", "CA"));
            this.countries.add(0, new ListEntity(100016, "+61", "Australia", "澳大利亚", "AU"));
            this.countries.add(0, new ListEntity(100187, "+44", "United Kiongdom", "英国", "GB"));
            this.countries.add(0, new ListEntity(100188, "+1", "United States of America", "美国", "US"));
            this.countries.add(0, new ListEntity(100042, "+86", "China", "中国", "CN"));
            // The count of 6 matches the six inserts above; changing one without the other shifts
            // every later header and every letter jump.
            sections.add(0, new LetterSection(getString(R.string.hot_city_short), 6));
        }

        class LetterSection {
            String letter;
            int count;

            public LetterSection(String letter, int count) {
                this.letter = letter;
                this.count = count;
            }
        }

        @Override
        public int getCount() {
            return countries.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null; the item click listener reads adapter.countries instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled, with their ViewHolder stored in the view's tag.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.me_city_list_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.name.setText(countries.get(position).country_name_cn+"("+countries.get(position).country_code+")");
            // Hidden first because a recycled row may still show a header from its previous
            // position.
            holder.alpha.setVisibility(View.GONE);
            // Walks the section start positions; position 9 with sections hot 6, A 3, B 4 meets
            // currIndex 0, 6, then 9 and shows B.
            int currIndex = 0;
            for (LetterSection item : sections) {
                if (position == currIndex) {
                    holder.alpha.setText(item.letter);
                    holder.alpha.setVisibility(View.VISIBLE);
                    break;
                }
                currIndex += item.count;
            }
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.alpha)
            TextView alpha;
            @BindView(R.id.name)
            TextView name;

            /**
             * ButterKnife.bind fills alpha and name by id from the row view.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }
}
