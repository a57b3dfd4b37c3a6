/*
 * Checks the picture grid and the picture detail screen against the stub server: paging,
 * pull-to-refresh, keyword search and opening an entry, then showing a picture's images and saving
 * one through a long press into a test content provider registered under the MediaStore authority.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.bean.VideoPictureListBean;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.adapter.ItemHolder;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.adapter.PictureListAdapter;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.fragment.comic.pic.PictureActivity;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.fragment.comic.pic.PictureDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import backend.StubServer;

public class PictureTest extends AppTestCase {

    @Test
    public void picturesArePagedSearchedAndOpened() {
        signIn(1001);
        PictureActivity screen = Robolectric.setupActivity(PictureActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        PictureListAdapter adapter = (PictureListAdapter) list.getAdapter();
        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
        // The footer title is compared with the srl_footer_nothing string to tell when paging has
        // ended.
        TextView footer = screen.findViewById(R.id.classicsFooter).findViewById(ClassicsAbstract.ID_TEXT_TITLE);
        String nothing = screen.getString(R.string.srl_footer_nothing);
        waitFor(() -> adapter.getItemCount() == 10);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());

        // autoLoadMore returns false when the layout does not start a load, so waitFor repeats the
        // call until one starts.
        waitFor(refresh::autoLoadMore);
        // A first page of 10 and a second of 2 make 12, and the footer does not yet show the end.
        waitFor(() -> adapter.getItemCount() == 12);
        assertNotEquals(nothing, footer.getText().toString());
        // A third load adds nothing, switches the footer to the end state and leaves the count at
        // 12.
        waitFor(refresh::autoLoadMore);
        waitFor(() -> nothing.equals(footer.getText().toString()));
        assertEquals(12, adapter.getItemCount());
        // A refresh replaces the list with the first page again and clears the end state.
        waitFor(refresh::autoRefresh);
        waitFor(() -> adapter.getItemCount() == 10);
        assertNotEquals(nothing, footer.getText().toString());

        ((EditText) screen.findViewById(R.id.search)).setText(" 海 ");
        screen.findViewById(R.id.search_bt).performClick();
        waitFor(() -> adapter.getItemCount() == 4);
        for (VideoPictureListBean.PictureBean entry : adapter.list) {
            assertTrue(entry.getName().contains("海"));
        }
        waitFor(() -> list.getChildCount() == 4);
        ((ItemHolder) list.findViewHolderForAdapterPosition(1)).view.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(PictureDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("4", opened.getStringExtra("mid"));
        assertEquals("海浪", opened.getStringExtra("name"));

    }

    @Test
    public void detailsShowTheImagesAndALongPressSavesOne() throws IOException {
        signIn(1001);
        // Building the provider under MediaStore.AUTHORITY makes the screen's media inserts reach
        // Gallery.
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        Gallery gallery = Robolectric.buildContentProvider(Gallery.class).create(info).get();
        Intent intent = new Intent(context, PictureDetailsActivity.class).putExtra("mid", "1").putExtra("name", "海边日落");
        PictureDetailsActivity screen = Robolectric.buildActivity(PictureDetailsActivity.class, intent).setup().get();
        assertEquals("海边日落", ((TextView) screen.findViewById(R.id.name)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Both image rows and the top image's drawable must be ready before the long press.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && ((ImageView) screen.findViewById(R.id.img)).getDrawable() != null);

        ((ItemHolder) list.findViewHolderForAdapterPosition(0)).view.performLongClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The saved bytes must match sea.png exactly, a resource in StubServer's package.
        try (InputStream sea = StubServer.class.getResourceAsStream("sea.png")) {
            assertArrayEquals(sea.readAllBytes(), Files.readAllBytes(gallery.file.toPath()));
        }
    }

    /** The host's media provider: keeps the one image written to it in a file. */
    public static class Gallery extends ContentProvider {
        File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            try {
                // Each insert creates a fresh temp file and drops the earlier reference, so only
                // the latest insert's bytes can be read back.
                file = File.createTempFile("gallery", ".img");
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            // The returned Uri ends in 1, and openFile ignores its Uri and opens the current file.
            return Uri.withAppendedPath(uri, "1");
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // parseMode turns a mode text such as w or rw into open flags.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Queries, deletes, updates and type lookups do nothing; the test needs only insert
            // and openFile.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
