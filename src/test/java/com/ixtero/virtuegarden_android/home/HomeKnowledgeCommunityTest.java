/*
 * Tests the knowledge community tab's web page and its JavaScript bridge registered as "android".
 * They cover the page URL, the user's token injected when the page starts, the tab bar hidden and
 * shown by the page, and openLibrary turning a type and a JSON payload into the screen it starts.
 */
package com.ixtero.virtuegarden_android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.control.model.datamoudle.PickerLibraryBean;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.StarPlateResponse;
import com.ixtero.virtuegarden_android.ui.common.activity.HomeActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.DataMouduleMainActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.data_main.activity.DataMoudleFileTypeActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.knowledge_library.activity.KnowledgeLibraryFileTypeActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.knowledge_library.activity.KnowledgeLibraryProfileActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.knowledge_library.fragment.KnowledgeLibraryFileTypeFragment;
import com.ixtero.virtuegarden_android.ui.datamodule.user_data.approval.activity.ApprovalActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.user_data.share.activity.ShareApprovalActivity;
import com.ixtero.virtuegarden_android.ui.knowledge_community.fragment.KnowledgeCommunityFragment;
import com.ixtero.virtuegarden_android.ui.knowledge_community.webJavaInterface.KnowledgeCommunityJavaInterface;

import org.json.JSONObject;
import org.junit.Test;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeKnowledgeCommunityTest extends HomeTestSupport {

    /**
     * Taps the community tab each time, so the page is shown before it is read.
     */
    private WebView communityPage(HomeActivity home) {
        return webView(tab(home, R.id.menu_knowledge_community, KnowledgeCommunityFragment.class).getView());
    }

    @Test
    public void communityPageGetsTheUsersTokenAndItsBridgeHidesTheTabBar() throws Exception {
        HomeActivity home = openHome("zhangsan");
        String token = AppHelper.getInstance().getUser().getUserToken();
        WebView page = communityPage(home);
        assertEquals(server.url() + "web/appVue/#/knowledgeCommunity", shadowOf(page).getLastLoadedUrl());
        // Robolectric loads no real page, so the client's page-start hook is called by hand; that
        // hook both loads a script setting window.userInfo and evaluates a localStorage write of
        // the same token.
        shadowOf(page).getWebViewClient().onPageStarted(page, shadowOf(page).getLastLoadedUrl(), null);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("window.userInfo = {\"userToken\":\"" + token + "\"}"));
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("localStorage.setItem('hoe_user_token','" + token + "');"));

        // The bridge is called by method name through reflection, as the page would; setAccessible
        // lets the call through even if the bridge class is not public.
        Object bridge = shadowOf(page).getJavascriptInterface("android");
        Method setTabbarHidden = bridge.getClass().getMethod("setTabbarHidden", boolean.class);
        setTabbarHidden.setAccessible(true);
        setTabbarHidden.invoke(bridge, true);
        // The visibility change may land after the call returns, so it is polled rather than
        // asserted at once.
        waitFor(() -> home.findViewById(R.id.bottomNavigationView).getVisibility() == View.GONE);
        setTabbarHidden.invoke(bridge, false);
        waitFor(() -> home.findViewById(R.id.bottomNavigationView).getVisibility() == View.VISIBLE);
    }

    @Test
    public void openLibraryOpensTheScreenThePageAsksFor() throws Exception {
        HomeActivity home = openHome("zhangsan");
        // Cast to the concrete bridge type so openLibrary can be called directly.
        KnowledgeCommunityJavaInterface bridge = (KnowledgeCommunityJavaInterface) shadowOf(communityPage(home)).getJavascriptInterface("android");

        // A plate with key and name opens the file-type screen with the plate object and data type
        // 1.
        bridge.openLibrary(call("plate", new JSONObject().put("key", "p1").put("name", "内科")));
        Intent plate = opened(home, DataMoudleFileTypeActivity.class);
        assertEquals("内科", ((StarPlateResponse) plate.getSerializableExtra("item_key")).getName());
        assertEquals(1, plate.getSerializableExtra("common_data_type"));
        bridge.openLibrary(call("library", new JSONObject()));
        opened(home, DataMouduleMainActivity.class);
        bridge.openLibrary(call("shared_workorders", new JSONObject()));
        opened(home, ShareApprovalActivity.class);
        bridge.openLibrary(call("approval_workorders", new JSONObject()));
        opened(home, ApprovalActivity.class);

        // isProfile true routes the picker to the profile screen, with the flag kept in the
        // PickerLibraryBean extra.
        bridge.openLibrary(call("picker", new JSONObject().put("isProfile", true).put("allowsMultipleSelection", false)));
        assertTrue(((PickerLibraryBean) opened(home, KnowledgeLibraryProfileActivity.class).getSerializableExtra("obj")).getIsProfile());
        // isProfile false with fileTypes routes to the file-type picker with data type 0, and the
        // file types are passed on in the same order.
        bridge.openLibrary(call("picker", new JSONObject("{\"isProfile\":false,\"allowsMultipleSelection\":true,\"fileTypes\":[\"docx\",\"pdf\"]}")));
        Intent files = opened(home, KnowledgeLibraryFileTypeActivity.class);
        assertEquals(0, files.getIntExtra("common_data_type", -1));
        assertEquals(Arrays.asList("docx", "pdf"), ((PickerLibraryBean) files.getSerializableExtra("obj")).getFileTypes());
        // The picker offers only the asked-for kinds: of 临床医学's materials, not the video or the image.
        KnowledgeLibraryFileTypeActivity picker = open(KnowledgeLibraryFileTypeActivity.class, files);
        List<String> titles = new ArrayList<>();
        // Before the fragment attaches, it or its view is null; titles is cleared on each pass so
        // a partial earlier read does not linger.
        waitWithClock(() -> {
            KnowledgeLibraryFileTypeFragment first = fragment(picker, KnowledgeLibraryFileTypeFragment.class);
            titles.clear();
            if (first != null && first.getView() != null) {
                for (Object row : items(first.getView().findViewById(R.id.mRecyclerView))) titles.add(((FileInfoResponse) row).getTitle());
            }
            return !titles.isEmpty();
        });
        assertTrue(titles.toString(), titles.contains("高血压诊疗指南") && titles.contains("心电图判读入门"));
        assertFalse(titles.toString(), titles.contains("腹部查体示范") || titles.contains("手术室布局图"));

        // A plate without a name and an unknown type must start nothing with a component; the loop
        // drains every remaining start and allows only permission requests.
        bridge.openLibrary(call("plate", new JSONObject().put("key", "p1")));
        bridge.openLibrary(call("unknown", new JSONObject()));
        for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) assertNull(next.getComponent());
    }

    /** What the page passes: {type, data} with data as JSON text. */
    private static String call(String type, JSONObject data) throws Exception {
        // The data is nested as JSON text, not as an object; for example, call("library", {})
        // gives {"type":"library","data":"{}"}.
        return new JSONObject().put("type", type).put("data", data.toString()).toString();
    }

    private static Intent opened(HomeActivity home, Class<?> screen) {
        // Uses nextScreen, so permission requests queued earlier are passed over before the class
        // is checked.
        Intent intent = nextScreen(home);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
