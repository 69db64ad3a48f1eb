/*
 * Country picker screen: it loads the country list from the country_quhao.json asset and shows
 * entries sorted by Chinese name under letter headers, below a grid of fixed hot picks, with a
 * side letter bar and a search panel. initData must fill countryData before initView builds the
 * adapter from it. CountryAdapter.loadEntries sorts the entries, builds letter sections and fills
 * the header grid; LetterTouchListener and getView both walk those sections by their counts. Every
 * pick, whether from a row, the hot grid or the search results, posts a CountryCodeHolder on
 * mEventBus and finishes the activity.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.Space;
import android.support.v7.widget.GridLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.event.CountryCodeHolder;
import com.braredex.jinshiliuxue.data.CountryCodeData;
import com.braredex.jinshiliuxue.ui.view.ClearEditText;
import com.braredex.jinshiliuxue.ui.view.HotLetterListView;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;
import com.braredex.jinshiliuxue.util.ListUtils;
import com.braredex.jinshiliuxue.util.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 国籍选择
 */

public class NationalitySelectActivity extends BaseActivity {
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.nationalityLetterListView)
    HotLetterListView nationalityLetterListView;
    @BindView(R.id.search_hint)
    TextView searchHint;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.nationality_search)
    ClearEditText nationalitySearch;
    @BindView(R.id.search_result_content)
    LinearLayout searchResultContent;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout zzFrameLayout;
    @BindView(R.id.activity_country_code_select)
    RelativeLayout activityCountryCodeSelect;

    /**
     * Parsed content of the asset; it stays null if the asset read throws, and initView reads
     * countryData.list directly.
     */
    public CountryCodeData countryData;
    public ArrayList<String> nationalityNames;
    /**
     * Created in initView; item clicks and the letter bar read its entries and sections.
     */
    CountryAdapter adapter;

    /**
     * Holder for the list header that hosts the hot picks grid; it must exist before loadEntries
     * runs, because loadEntries fills it.
     */
    HeadViewHolder headViewHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nationality_select);
        // Binds the @BindView fields and the @OnClick handler after setContentView, so the views
        // are there to be found.
        ButterKnife.bind(this);
    }

    @Override
    public String getTitleString() {
        return "";
    }

    @Override
    public void firstRequest(int i) {

    }

    @Override
    public void initData() {
        nationalityNames = new ArrayList<String>();

        InputStream in = null;
        try {
            in = getAssets().open("country_quhao.json", Context.MODE_PRIVATE);
            // Reads the whole asset at once: a buffer sized by available() is filled by a single
            // read, decoded with the platform default charset and parsed by Gson into
            // CountryCodeData.
            int size = in.available();
            byte[] buffer = new byte[size];
            in.read(buffer);
            String msg = new String(buffer);
            StringReader sr = new StringReader(msg);
            Gson gson = new Gson();
            countryData = gson.fromJson(sr, CountryCodeData.class);
        } catch (IOException e) {
            // On IOException only the stack trace is printed, and countryData keeps its previous
            // value.
            e.printStackTrace();
        } finally {
            // The stream is closed in finally whether or not parsing succeeded.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void initView() {
        // The header is added before setAdapter, so it takes ListView position 0 and every entry
        // sits one position later.
        View view = View.inflate(mActivity, R.layout.item_head_select_nationality, null);
        headViewHolder = new HeadViewHolder(view);
        listView.addHeaderView(view);

        adapter = new CountryAdapter();
        // Entries with an empty ab field are dropped, here and in search alike.
        int len = countryData.list.size();
        ArrayList<CountryCodeData.ListEntity> data = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            CountryCodeData.ListEntity entity = countryData.list.get(i);
            if (!TextUtils.isEmpty(entity.ab)) {
                data.add(entity);
            }
        }
        // loadEntries sorts data in place and builds the sections and the hot grid; it relies on
        // headViewHolder created above.
        adapter.loadEntries(data);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the header, so row i maps to entries[i - 1]; for example, tapping
                // position 1 picks entries[0]. Taps on the header are ignored.
                if (i > 0) {
                    CountryCodeHolder holderAe = new CountryCodeHolder();
                    holderAe.countryCode = adapter.entries.get(i - 1);
                    mEventBus.post(holderAe);
                    finish();
                }
            }
        });

        // Side bar labels: "#" and the hot label come first, then A to Z. Only the hot label and
        // letters that match a section move the list.
        String[] letters = new String[]{
                "#", getString(R.string.hot_city_short),
                "A", "B", "C", "D", "E", "F", "G", "H",
                "I", "J", "K", "L", "M", "N", "O", "P",
                "Q", "R", "S", "T", "U", "V", "W", "X",
                "Y", "Z"};
        nationalityLetterListView.setLetters(letters);
        nationalityLetterListView.setOnTouchingLetterChangedListener(new LetterTouchListener());

        nationalitySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                List<CountryCodeData.ListEntity> searchData;
                if (!TextUtils.isEmpty(s)) {
                    // Each text change re-reads the asset, keeps the text from the first '['
                    // through the first ']', and parses that as a JSON array of ListEntity,
                    // skipping entries with an empty ab.
                    String quhaoData = readAssetText("country_quhao.json");
                    int quhaoDataStart = quhaoData.indexOf("[");
                    int quhaoDataEnd = quhaoData.indexOf("]") + 1;
                    String data = quhaoData.substring(quhaoDataStart, quhaoDataEnd);
                    List<CountryCodeData.ListEntity> temp = new ArrayList<>();
                    Gson gson = new Gson();
                    JsonParser parser = new JsonParser();
                    JsonArray Jarray = parser.parse(data).getAsJsonArray();
                    for (JsonElement obj : Jarray) {
                        CountryCodeData.ListEntity listEntity = gson.fromJson(obj.toString(), CountryCodeData.ListEntity.class);
                        if (!TextUtils.isEmpty(listEntity.ab))
                            temp.add(listEntity);
                    }
                    searchData = new ArrayList<>();
                    for (int i = 0, size = temp.size(); i < size; i++) {
                        CountryCodeData.ListEntity cc = temp.get(i);
                        // Match rule: the English name contains the query ignoring case (both
                        // sides upper-cased), or the Chinese name contains the query exactly; for
                        // example, "jap" matches "Japan".
                        if (cc.country_name_en.toUpperCase().contains(s.toString().toUpperCase())
                                || cc.country_name_cn.contains(s)) {
                            searchData.add(cc);
                        }
                    }
                } else {
                    // An empty query gives an empty list, which clears the result panel.
                    searchData = Collections.emptyList();
                }
                showSearchResults(searchData);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Joins the asset's lines with no separators, so line breaks are lost. On IOException it
     * returns whatever was read before the failure, or an empty string if open failed.
     */
    private String readAssetText(String s) {
        StringBuilder sb = new StringBuilder();
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(getAssets().open(s)));
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    @OnClick({R.id.cancel, R.id.search_hint, R.id.search_layout})
    public void onClick(View view) {
        // Cancel closes the screen; tapping the hint or the search panel toggles the panel.
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.search_hint:
            case R.id.search_layout:
                toggleSearch();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search panel and leaves the query text and results as they
        // are; only when the panel is hidden does it leave the screen.
        if (searchLayout.getVisibility() == View.VISIBLE) {
            searchLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    void showSearchResults(List<CountryCodeData.ListEntity> searchData) {
        // Old results are removed before one row is inflated for each entity in the new list.
        searchResultContent.removeAllViews();

        for (int i = 0, size = ListUtils.size(searchData); i < size; i++) {
            View convertView = View.inflate(mActivity, R.layout.me_city_list_item, null);
            final ViewHolder viewHolder = new ViewHolder(convertView);
            final CountryCodeData.ListEntity entity = searchData.get(i);
            // Search rows show no letter grouping.
            viewHolder.alpha.setVisibility(View.GONE);
            viewHolder.name.setText(entity.country_name_cn + " " + entity.country_name_en);
            // Clicking a result posts that entity and closes the screen, the same as list rows and
            // hot picks.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CountryCodeHolder holderAe = new CountryCodeHolder();
                    holderAe.countryCode = entity;
                    mEventBus.post(holderAe);

                    finish();
                }
            });
            searchResultContent.addView(convertView);
        }
    }

    void toggleSearch() {
        // Hiding the panel clears the query, and setText("") fires the TextWatcher, which empties
        // the results. Showing the panel focuses the search field.
        boolean searchShowing = searchLayout.getVisibility() == View.VISIBLE;
        if (searchShowing) {
            nationalitySearch.setText("");
        } else {
            nationalitySearch.requestFocus();
        }
        searchLayout.setVisibility(searchShowing ? View.GONE : View.VISIBLE);
    }

    /**
     * Maps a touched side-bar label to a list position.
     */
    private class LetterTouchListener implements HotLetterListView.LetterChangeListener {

        @Override
        public void onTouchingLetterChanged(String letter) {
            // The hot label scrolls to position 0, the header that holds the hot grid.
            boolean isHotCity = getResources().getString(R.string.hot_city_short).equals(letter);
            if (isHotCity) {
                listView.setSelection(0);
            } else {
                int position = -1;
                // The loop keeps the last section whose letter matches. With no match, position
                // stays -1 and the list does not move.
                for (int i = 0; i < adapter.sections.size(); i++) {
                    if (adapter.sections.get(i).letter.equals(letter)) {
                        position = i;
                    }
                }
                if (position >= 0) {
                    // The target position is the sum of the counts of earlier sections plus one
                    // for the header; for example, sections A(3), B(2), C(4) and a touch on "C"
                    // give 3 + 2 + 1 = 6, the row of the first C entry.
                    int select = 0;
                    for (int i = 0; i < position; i++) {
                        select += adapter.sections.get(i).count;
                    }
                    //header count
                    select++;
                    listView.setSelection(select);
                }
            }
        }
    }

    /**
     * Adapter over the sorted entries. sections records the consecutive runs of entries that share
     * a first letter, in list order, with the length of each run.
     */
    class CountryAdapter extends BaseAdapter {

        public ArrayList<Section> sections;
        public List<CountryCodeData.ListEntity> entries;

        public void loadEntries(List<CountryCodeData.ListEntity> entries) {
            // The list passed in is kept and sorted in place, not copied.
            this.entries = entries;

            sections = new ArrayList<>();
            // Sorting uses the Chinese-locale Collator on country_name_cn, so the letter runs
            // built below follow that order.
            Collections.sort(this.entries, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareChineseNames((CountryCodeData.ListEntity) o1, (CountryCodeData.ListEntity) o2);
                }

                int compareChineseNames(CountryCodeData.ListEntity left, CountryCodeData.ListEntity right) {
                    return Collator.getInstance(Locale.CHINESE).compare(left.country_name_cn, right.country_name_cn);
                }

            });
            // '1' is only a starting value; the first entry whose letter differs from it opens the
            // first section.
            Character lastInitial = '1';
            for (CountryCodeData.ListEntity entity : this.entries) {
                // The initial comes from StringUtils.getFirstLetter on the first character of the
                // Chinese name. A new section starts whenever it differs from the previous entry's
                // initial, and the stored label is upper-cased; for example, initials a, a, b give
                // A(2), B(1).
                Character thisCharacter = StringUtils.getFirstLetter(entity.country_name_cn.substring(0, 1)).charAt(0);
                if (!lastInitial.equals(thisCharacter)) {
                    sections.add(new Section(String.valueOf(thisCharacter).toUpperCase(), 1));
                    lastInitial = thisCharacter;
                } else {
                    sections.get(sections.size() - 1).count += 1;
                }
            }

            // Each add goes to index 0, so the grid shows these in reverse: 中国 first, then 中国台湾,
            // 中国香港, 中国澳门, 美国, 英国, 日本, 加拿大, with 澳大利亚 last.
            ArrayList<CountryCodeData.ListEntity> hotCities = new ArrayList<>();
            hotCities.add(0, new CountryCodeData.ListEntity(100016, "+61", "Australia", "澳大利亚", "AU"));
            hotCities.add(0, new CountryCodeData.ListEntity(100037, "+1", "Canada", "加拿大", "CA"));
            hotCities.add(0, new CountryCodeData.ListEntity(100088, "+81", "Japan", "日本", "JP"));
            hotCities.add(0, new CountryCodeData.ListEntity(100187, "+44", "United Kiongdom", "英国", "GB"));
            hotCities.add(0, new CountryCodeData.ListEntity(100188, "+1", "United States of America", "美国", "US"));
            hotCities.add(0, new CountryCodeData.ListEntity(100042, "+853", "China Macau", "中国澳门", "MO"));
            hotCities.add(0, new CountryCodeData.ListEntity(100042, "+852", "China Hong Kong", "中国香港", "HK"));
            hotCities.add(0, new CountryCodeData.ListEntity(100042, "+886", "China Taiwan", "中国台湾", "TW"));
            hotCities.add(0, new CountryCodeData.ListEntity(100042, "+86", "China", "中国", "CN"));

            showHotCities(hotCities);
        }

        void showHotCities(List<CountryCodeData.ListEntity> hotCities) {
            // An empty list hides both the hint and the grid.
            if (!ListUtils.isEmpty(hotCities)) {
                headViewHolder.hotNationalityLayout.setVisibility(View.VISIBLE);
                headViewHolder.hotHint.setVisibility(View.VISIBLE);

                headViewHolder.hotNationalityLayout.removeAllViews();
                // Three weighted Space views fill the first three child slots, so hot item i later
                // sits at child index i + 3.
                for (int i = 0; i < 3; i++) {
                    headViewHolder.hotNationalityLayout.addView(
                            new Space(mActivity),
                            new GridLayout.LayoutParams(
                                    GridLayout.spec(GridLayout.UNDEFINED, 1f),
                                    GridLayout.spec(GridLayout.UNDEFINED, 1f)));
                }
                for (int i = 0, size = hotCities.size(); i < size; i++) {
                    final CountryCodeData.ListEntity city = hotCities.get(i);
                    // Inflating with the grid as root attaches the new view to the grid. The view
                    // is then fetched by index and cast, so the item layout's root must be a
                    // TextView.
                    View.inflate(mActivity, R.layout.item_head_flight_city_item_layout,
                            headViewHolder.hotNationalityLayout);
                    TextView textView = (TextView) headViewHolder.hotNationalityLayout.getChildAt(i + 3);
                    textView.setText(city.country_name_cn);
                    // Tapping a hot pick posts that entity and closes the screen.
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CountryCodeHolder holderAe = new CountryCodeHolder();
                            holderAe.countryCode = city;
                            mEventBus.post(holderAe);

                            finish();
                        }
                    });
                }
            } else {
                headViewHolder.hotNationalityLayout.setVisibility(View.GONE);
                headViewHolder.hotHint.setVisibility(View.GONE);
            }
        }

        @Override
        public int getCount() {
            // The header is not counted here; ListView adds it separately.
            return entries.size();
        }

        @Override
        public Object getItem(int i) {
            // getItem returns null and every id is 0, so the click handler reads adapter.entries
            // directly.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            final ViewHolder viewHolder;
            // Recycled rows reuse the ViewHolder stored in their tag.
            if (convertView == null) {
                convertView = View.inflate(viewGroup.getContext(), R.layout.me_city_list_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.name.setText(entries.get(position).country_name_cn + " " + entries.get(position).country_name_en);

            // alpha is reset to GONE first, because a recycled row may still show a letter from
            // its earlier use.
            viewHolder.alpha.setVisibility(View.GONE);

            // cursor steps through the first position of each section, and the label shows only
            // when position equals one of them; with A(3), B(2), position 3 shows "B" while
            // positions 1, 2 and 4 show none.
            int cursor = 0;
            for (Section section : sections) {
                if (position == cursor) {
                    viewHolder.alpha.setText(section.letter);
                    viewHolder.alpha.setVisibility(View.VISIBLE);
                    break;
                }
                cursor += section.count;
            }

            return convertView;
        }

        /**
         * One letter run: its upper-cased label and how many consecutive entries it covers.
         */
        class Section {
            String letter;
            int count;

            public Section(String letter, int count) {
                this.letter = letter;
                this.count = count;
            }
        }
    }

    /**
     * Row holder for me_city_list_item, used by both the list and the search results.
     */
    class ViewHolder {

        @BindView(R.id.alpha)
        TextView alpha;
        @BindView(R.id.name)
        TextView name;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the list header; being static, it holds no reference to the activity.
     */
    static class HeadViewHolder {
        @BindView(R.id.hot_hint)
        TextView hotHint;
        @BindView(R.id.hot_nationality_layout)
        GridLayout hotNationalityLayout;

        HeadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
