/*
 * Shows the images of one entry, chosen by the "mid" and "name" extras, and saves a tapped image
 * to the device's pictures. initAction and reloadData ask PictureDetailsPresenter for the images
 * of mid. getCoimgImages then fills the list, shows the first image in the header view and
 * installs the item listener. A tap stores the image URL in downloadUrl and calls
 * checkPermissions, which on Android 9 and lower may first request write permission and continue
 * in onRequestPermissionsResult. downloadImage fetches the URL on a new thread, and
 * saveImageToGallery writes the bytes and reports success on the UI thread.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.fragment.comic.pic;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.R;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.bean.PictureDetailsListBean;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.presenter.PictureDetailsPresenter;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.adapter.PictureDetailsAdapter;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.tools.BaseActivity;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.utils.ToastUtil;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.utils.UserManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PictureDetailsActivity extends BaseActivity implements PictureDetailsPresenter.PictureDetailsView {
    private RecyclerView recyclerView;
    private PictureDetailsPresenter presenter;
    private PictureDetailsAdapter pictureDetailsAdapter;
    private TextView name;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Taken from the intent and passed unchanged to each presenter request. It is null if the
     * extra is absent.
     */
    private String mid;
    private ImageView img;


    @Override
    public int setLayout() {
        return R.layout.activity_picture_details;
    }

    @Override
    public void initVar() {
        // The activity is passed as the PictureDetailsView, so results arrive in getCoimgImages.
        presenter = new PictureDetailsPresenter(this, this);
        mid = getIntent().getStringExtra("mid");
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        name = findViewById(R.id.name);
        img = findViewById(R.id.img);
    }

    @Override
    public void initAttr() {
        // The title comes straight from the "name" extra.
        name.setText(getIntent().getStringExtra("name"));
        pictureDetailsAdapter = new PictureDetailsAdapter(this);
        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(pictureDetailsAdapter);
    }

    @Override
    public void initAction() {
        presenter.getCoimgImages(mid);
    }

    @Override
    public void reloadData() {
        presenter.getCoimgImages(mid);
    }

    private static final int REQUEST_CODE_PERMISSION = 1001;
    /**
     * Kept in a field because the permission result arrives in a separate callback. It is set by
     * each tap before checkPermissions, so a later grant downloads the most recently tapped image.
     */
    private String downloadUrl;
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. A denial or another request code does nothing.
        if (requestCode == REQUEST_CODE_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            downloadImage(downloadUrl);
        }
    }

    // Write permission is only needed up to Android 9; later versions save through MediaStore.
    private void checkPermissions() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION);
            } else {
                downloadImage(downloadUrl);
            }
        } else {
            downloadImage(downloadUrl);
        }
    }

    private void downloadImage(String imageUrl) {
        // Runs the network request on a new thread for each call, because network access cannot
        // run on the UI thread.
        new Thread(() -> {
            try {
                URL url = new URL(imageUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                // An HTTP error status makes getInputStream throw, which ends in the catch with
                // only a stack trace and no message to the user.
                InputStream inputStream = connection.getInputStream();
                // saveImageToGallery takes over the stream and closes it, either through
                // copyStream or directly.
                saveImageToGallery(inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }

    private void saveImageToGallery(InputStream inputStream) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                // The name is built from the current time in milliseconds, and the MIME type is
                // set to JPEG.
                values.put(MediaStore.Images.Media.DISPLAY_NAME, "image_" + System.currentTimeMillis() + ".jpg");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // Places the entry under the shared Pictures folder.
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                ContentResolver resolver = getContentResolver();
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // If MediaStore returns no URI, nothing is written: the input stream is closed
                // and no success is shown.
                if (uri != null) {
                    OutputStream outputStream = resolver.openOutputStream(uri);
                    copyStream(inputStream, outputStream);
                } else {
                    inputStream.close();
                    return;
                }
            } else {
                // Before Android 10 the file is written directly into the public Pictures
                // directory, which is why checkPermissions requests write access on those
                // versions.
                File galleryDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                File outputFile = new File(galleryDir, "image_" + System.currentTimeMillis() + ".jpg");
                OutputStream outputStream = new FileOutputStream(outputFile);
                copyStream(inputStream, outputStream);
                // Asks the media scanner to index the new file so it appears among the device's
                // pictures.
                MediaScannerConnection.scanFile(this, new String[]{outputFile.getAbsolutePath()}, null, null);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Returns before the success message, so a failed write only prints a stack trace.
            return;
        }
        // Runs only when the write succeeded. It is posted because this method runs on the
        // download thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showMessage("保存成功");
            }
        });

    }

    /**
     * Copies in 4096-byte chunks until read returns -1, then flushes. Both streams are closed,
     * also when the copy fails. Callers must not use either stream afterwards.
     */
    private void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[4096];
        int length;
        try {
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            outputStream.flush();
        } finally {
            outputStream.close();
            inputStream.close();
        }
    }


    @Override
    public void getCoimgImages(PictureDetailsListBean bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogDismiss();
                // The header image is set only when the list is non-empty, so an empty result
                // leaves it unchanged.
                if (bean.getData().size() > 0) {
                    UserManager.getInstance().setImageNoAngle(PictureDetailsActivity.this, bean.getData().get(0).getImg(), img);
                }
                // The same list given to the adapter is indexed by the listener below, so
                // positions line up.
                pictureDetailsAdapter.setList(bean.getData());
                pictureDetailsAdapter.notifyDataSetChanged();

                // Installed again on each result and bound to this result's data.
                pictureDetailsAdapter.setOnItemClickListener(new PictureDetailsAdapter.OnItemLongClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Stored before checkPermissions because that method and the permission
                        // callback read it.
                        downloadUrl=bean.getData().get(position).getImg();
                        checkPermissions();
                    }
                });
            }
        });


    }
}
