/*
 * Robolectric tests of the assets screens: after login and opening the assets tile they read the
 * three tabs by visible row names, open one asset's detail, and take an asset through scrapping
 * with a remark, return and deletion, waiting after each step until the lists show the change.
 */
package com.example.lsxwork;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.example.lsxwork.ui.workt.TabAssetsActivity;
import com.example.lsxwork.ui.workt.assets.AssetsDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.*;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * names reads child views, which exist only for laid-out rows, so this 1200dp-tall screen leaves
 * room for every row.
 */
@Config(qualifiers = "h1200dp")
public class AssetsTest extends OaTestBase {
    /**
     * Tab indices for assets, borrow records and scrapped assets.
     */
    private static final int ASSETS = 0, BORROWS = 1, SCRAPPED = 2;

    private TabAssetsActivity assets() {
        return tile(login("zhangsan", "123456"), "资产管理", TabAssetsActivity.class);
    }

    private static List<String> names(TabAssetsActivity activity, int tab) {
        RecyclerView list = list(activity, tab);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), R.id.textview_assets_name));
        }
        return names;
    }

    private static View row(TabAssetsActivity activity, int tab, String name) {
        return row(list(activity, tab), name);
    }

    @Test
    public void listsShowSeedAssetsAndOneOpensItsDetail() {
        TabAssetsActivity assets = assets();
        // Waiting for all three counts first keeps the order checks from reading half-loaded
        // lists; the borrow tab lists the same assets in another order.
        waitFor(() -> names(assets, ASSETS).size() == 4 && names(assets, BORROWS).size() == 4 && names(assets, SCRAPPED).size() == 1);
        assertEquals("[投影仪, 笔记本电脑, 办公桌, 打印机]", names(assets, ASSETS).toString());
        assertEquals("[办公桌, 笔记本电脑, 投影仪, 打印机]", names(assets, BORROWS).toString());
        // The scrapped row shows the remark given when it was scrapped.
        assertEquals("电机损坏", text(row(assets, SCRAPPED, "碎纸机"), R.id.textview_assets_remark));

        click(row(assets, ASSETS, "笔记本电脑"));
        AssetsDetailActivity detail = next(assets, AssetsDetailActivity.class);
        waitFor(() -> "笔记本电脑".equals(text(detail, R.id.textview_assets_name)));
        assertEquals("ZC-2023-001", text(detail, R.id.textview_assets_code));
        assertEquals("电子设备", text(detail, R.id.textview_assets_type));
        assertEquals("张三", text(detail, R.id.textview_assets_people));
        assertEquals("行政部办公室", text(detail, R.id.textview_assets_place));
        assertEquals("使用中", text(detail, R.id.textview_assets_status));
    }

    @Test
    public void scrapReturnAndDelete() {
        TabAssetsActivity assets = assets();
        waitFor(() -> names(assets, ASSETS).contains("投影仪"));
        // Scrapping asks for a remark in a dialog whose custom view is the EditText.
        click(row(assets, ASSETS, "投影仪").findViewById(R.id.btn_assets_scrap));
        AlertDialog remark = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(remark).getView()).setText("镜头损坏");
        click(remark.getButton(AlertDialog.BUTTON_POSITIVE));
        // The asset must leave the assets tab and appear among the scrapped ones with that remark.
        waitFor(() -> !names(assets, ASSETS).contains("投影仪") && names(assets, SCRAPPED).contains("投影仪"));
        assertEquals("镜头损坏", text(row(assets, SCRAPPED, "投影仪"), R.id.textview_assets_remark));

        click(row(assets, SCRAPPED, "投影仪").findViewById(R.id.btn_assets_return));
        // Returning and deleting each confirm through the latest dialog's positive button.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> names(assets, ASSETS).contains("投影仪") && !names(assets, SCRAPPED).contains("投影仪"));

        click(row(assets, ASSETS, "打印机").findViewById(R.id.btn_assets_delete));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // A deleted asset disappears from both the assets tab and the borrow tab.
        waitFor(() -> !names(assets, ASSETS).contains("打印机") && !names(assets, BORROWS).contains("打印机"));
    }
}
