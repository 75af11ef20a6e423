/*
 * Lists the entries that need updating, each with its update notes. init reads the entry list as
 * JSON from preferences, then reads a config file whose path is also stored in preferences. If
 * that file looks like a JSON object, init builds note text for each entry in the device language
 * before handing the list to UpdateContentAdapter. With no stored list the activity closes at
 * once; the back button also closes it.
 */
package com.pelrovan.ifootagemoco.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.adapter.UpdateContentAdapter;
import com.pelrovan.ifootagemoco.bean.NeedUpdate;
import com.pelrovan.ifootagemoco.ui.base.BaseActivity;
import com.pelrovan.ifootagemoco.utils.SPUtils;
import com.pelrovan.ifootagemoco.utils.Utils;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class UpdateContentActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private UpdateContentAdapter mAdapter;
    private Map<String, Object> configs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_content);
        ButterKnife.bind(this);
        init();
    }

    /**
     * 数据绑定
     */
    private void init() {
        Locale locale = getResources().getConfiguration()
                .locale;
        // Later used to pick the "zh" notes when the language contains "zh" and the "en" notes
        // otherwise.
        String language = locale.getLanguage();

        String data = SPUtils.getString("UPDATE_CONTENT_DATA");
        // No saved list means there is nothing to show, so the screen closes before any view
        // setup.
        if(TextUtils.isEmpty(data)){
            finish();
            return;
        }
        List<NeedUpdate> list = GsonUtils.fromJson(data, new TypeToken<List<NeedUpdate>>() {}.getType());
        String json = Utils.readTxtFile(SPUtils.getString("UPDATE_CONTENT_PATH"));

        if (!TextUtils.isEmpty(json)) {
            json = json.trim();
            // Only text wrapped in braces is parsed as a map. Any other content, or a missing
            // file, leaves configs null, and the list is then shown with its notes unchanged.
            if (json.startsWith("{") && json.endsWith("}")) {
                //json转map
                configs = GsonUtils.fromJson(json, new TypeToken<Map<String, Object>>() {
                }.getType());
            }
        }
        if (configs != null) {
            for (int i = 0; i < list.size(); i++) {
                NeedUpdate needUpdate = list.get(i);
                // The config is keyed by each entry's name. Entries with no matching key keep the
                // content they already had.
                Map<String, Object> map = (Map<String, Object>) configs.get(needUpdate.getName());
                if(map!=null) {
                    List<Map<String, Object>> updateContents = (List<Map<String, Object>>) map.get("updateContents");
                    // Notes are numbered by their position in updateContents, and empty ones are
                    // skipped without renumbering. For example, in English with en values "A", ""
                    // and "C", the text becomes "(1)A\n(3)C\n". A missing or empty updateContents
                    // sets the content to an empty string.
                    String content = "";
                    if (updateContents != null && updateContents.size() > 0) {
                        for (int j = 0; j < updateContents.size(); j++) {
                            String data1 = "";
                            Map<String, Object> m = updateContents.get(j);
                            if (language.contains("zh")) {
                                data1 = (String) m.get("zh");
                            } else {
                                data1 = (String) m.get("en");
                            }
                            if (TextUtils.isEmpty(data1)) {
                                continue;
                            } else {
                                content += "(" + (j + 1) + ")" + data1 + "\n";
                            }
                        }
                    }
                    needUpdate.setUpdateContent(content);
                }
            }
        }

        // The adapter is created only after the loop, so it receives the notes filled in above.
        mAdapter = new UpdateContentAdapter(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.bBack})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.bBack:
                finish();
                break;
        }
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }
}
