package com.example.lsxwork;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.lsxwork.ui.MainActivity;
import com.example.lsxwork.ui.workt.TabAssetsActivity;
import com.example.lsxwork.ui.workt.assets.AssetsDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** 资产管理: the three lists, the detail, scrap / return / delete. */
@Config(qualifiers = "h1200dp")
public class AssetsTest extends OaTestBase {
    private static final int ASSETS = 0, BORROWS = 1, SCRAPPED = 2;

    @Test
    public void listsShowSeedAssetsAndOneOpensItsDetail() {
        TabAssetsActivity assets = openAssets();
        waitFor(() -> names(assets, ASSETS).size() == 4 && names(assets, BORROWS).size() == 4 && names(assets, SCRAPPED).size() == 1);
        assertEquals(Arrays.asList("投影仪", "笔记本电脑", "办公桌", "打印机"), names(assets, ASSETS));
        assertEquals(Arrays.asList("办公桌", "笔记本电脑", "投影仪", "打印机"), names(assets, BORROWS));
        assertEquals("电机损坏", text(row(assets, SCRAPPED, "碎纸机"), R.id.textview_assets_remark));

        click(row(assets, ASSETS, "笔记本电脑"));
        AssetsDetailActivity detail = next(assets, AssetsDetailActivity.class);
        waitFor(() -> "笔记本电脑".equals(text(detail.getWindow().getDecorView(), R.id.textview_assets_name)));
        View screen = detail.getWindow().getDecorView();
        assertEquals("ZC-2023-001", text(screen, R.id.textview_assets_code));
        assertEquals("电子设备", text(screen, R.id.textview_assets_type));
        assertEquals("张三", text(screen, R.id.textview_assets_people));
        assertEquals("行政部办公室", text(screen, R.id.textview_assets_place));
        assertEquals("使用中", text(screen, R.id.textview_assets_status));
    }

    @Test
    public void scrapReturnAndDelete() {
        TabAssetsActivity assets = openAssets();
        waitFor(() -> names(assets, ASSETS).contains("投影仪"));

        click(row(assets, ASSETS, "投影仪").findViewById(R.id.btn_assets_scrap));
        AlertDialog remark = ShadowAlertDialog.getLatestAlertDialog();
        editText(remark.getWindow().getDecorView()).setText("镜头损坏");
        click(remark.getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> !names(assets, ASSETS).contains("投影仪") && names(assets, SCRAPPED).contains("投影仪"));
        assertEquals("报废成功", ShadowToast.getTextOfLatestToast());
        assertEquals("镜头损坏", text(row(assets, SCRAPPED, "投影仪"), R.id.textview_assets_remark));

        click(row(assets, SCRAPPED, "投影仪").findViewById(R.id.btn_assets_return));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> names(assets, ASSETS).contains("投影仪") && !names(assets, SCRAPPED).contains("投影仪"));
        assertEquals("闲置", text(row(assets, ASSETS, "投影仪"), R.id.textview_assets_status));

        click(row(assets, ASSETS, "打印机").findViewById(R.id.btn_assets_delete));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> !names(assets, ASSETS).contains("打印机") && !names(assets, BORROWS).contains("打印机"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void assetInUseCanBeNeitherDeletedNorScrapped() {
        TabAssetsActivity assets = openAssets();
        waitFor(() -> names(assets, ASSETS).contains("笔记本电脑"));
        click(row(assets, ASSETS, "笔记本电脑").findViewById(R.id.btn_assets_delete));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> "资产使用中, 不能删除".equals(ShadowToast.getTextOfLatestToast()));

        click(row(assets, ASSETS, "笔记本电脑").findViewById(R.id.btn_assets_scrap));
        AlertDialog remark = ShadowAlertDialog.getLatestAlertDialog();
        click(remark.getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> "服务器异常".equals(ShadowToast.getTextOfLatestToast()));

        click(row(assets, ASSETS, "笔记本电脑"));
        AssetsDetailActivity detail = next(assets, AssetsDetailActivity.class);
        waitFor(() -> "使用中".equals(text(detail.getWindow().getDecorView(), R.id.textview_assets_status)));
    }

    private TabAssetsActivity openAssets() {
        MainActivity main = login("zhangsan", "123456");
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(2);
        View[] tile = new View[1];
        waitFor(() -> (tile[0] = withText(main.getWindow().getDecorView(), "资产管理")) != null);
        click((View) tile[0].getParent());
        return next(main, TabAssetsActivity.class);
    }

    private static List<String> names(TabAssetsActivity activity, int tab) {
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab);
        List<String> names = new ArrayList<>();
        if (page == null || page.getView() == null) return names;
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), R.id.textview_assets_name));
        }
        return names;
    }

    private static View row(TabAssetsActivity activity, int tab, String name) {
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab);
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        return list.getChildAt(names(activity, tab).indexOf(name));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
