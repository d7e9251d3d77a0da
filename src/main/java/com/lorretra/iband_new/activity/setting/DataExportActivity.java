/*
 * Writes the app's stored data into an Excel workbook in the Documents folder and then offers it
 * through a share chooser. On Android Q and later the file is created through MediaStore and
 * written through the returned content URI, with no permission request. On older versions storage
 * permission is requested and the file is written directly under external storage. DataExportTool,
 * started with execute, fills the workbook while a wait dialog shows, and its completion callback
 * shares the file and closes the dialog.
 */
package com.lorretra.iband_new.activity.setting;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.application.App;
import com.lorretra.iband_new.dialog.WaitDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.DataExportTool;
import com.lorretra.iband_new.tool.FileUtil;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.msql.IbandDB;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import jxl.Workbook;
import jxl.write.WritableWorkbook;

import me.weyye.hipermission.PermissionCallback;

public class DataExportActivity extends BaseActivity {

    private WaitDialog waitDialog;
    /**
     * Set only on the pre-Q path, while fileUri is set only on the Q path. shareFile reads
     * whichever one matches the running SDK.
     */
    private File filepath;
    private String fileName;
    private WritableWorkbook wwb;
    private DataExportTool dataExportTool;
    private Uri fileUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_export);
        setTitleBar(getString(R.string.hint_data_export), true);
        initView();
    }

    private void initView() {
        waitDialog = new WaitDialog(this);
        waitDialog.setCanceledOnTouchOutside(false);
        $onClick(R.id.bt_data);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.bt_data) {
            // An empty user name gives "iband_user(" + timestamp + ")". A user name "demo" gives
            // "iband_demo(" + timestamp + ")".
            if (TextUtils.isEmpty(IbandDB.getInstance().getUser().getUserName())) {
                fileName = "iband_user" + "(" + TimeUtil.getNowYMDHMSTime_() + ")";
            } else {
                fileName = "iband_" + IbandDB.getInstance().getUser().getUserName() + "(" + TimeUtil.getNowYMDHMSTime_() + ")";
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    ContentResolver resolver = App.instance.getContentResolver();
                    ContentValues values = new ContentValues();
                    // Places the MediaStore entry under Documents/. The display name has no
                    // extension here, and the MIME type marks the file as Excel.
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS + "/");
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "application/vnd.ms-excel");
                    Uri external = MediaStore.Files.getContentUri("external");
                    Uri insertUri = resolver.insert(external, values);
                    // If the insert fails, the export stops without a dialog or any message.
                    if (insertUri == null) {
                        return;
                    }
                    fileUri = insertUri;
                    OutputStream os = resolver.openOutputStream(insertUri);
                    // The workbook writes through the content-resolver stream, so nothing here
                    // refers to a file path.
                    wwb = Workbook.createWorkbook(os);
                    dataExportTool = new DataExportTool(this, result -> {
                        shareFile();
                        waitDialog.cancel();
                    });
                    dataExportTool.execute(wwb);
                    // The dialog opens after the export has started, and only the completion
                    // callback dismisses it.
                    waitDialog.show();
                } catch (Exception e) {
                    // Any failure is only printed to the log. The dialog is shown last, so it does
                    // not open when an earlier step throws.
                    e.printStackTrace();
                }
            } else {
                // Export work happens only in onFinish; the other permission callbacks do nothing.
                requestStoragePermission(new PermissionCallback() {
                    @Override
                    public void onGuarantee(String permission, int position) {

                    }

                    @Override
                    public void onFinish() {
                        try {
                            String path = Environment.getExternalStorageDirectory().getPath();
                            File file = new File(path, "/Documents");
                            // Creates the Documents directory first, because FileOutputStream
                            // cannot create a file in a missing parent directory.
                            FileUtil.mkDir(file.getPath());
                            // On this path ".xls" is added to the name explicitly.
                            filepath = new File(file, fileName + ".xls");
                            FileOutputStream os = new FileOutputStream(filepath);
                            wwb = Workbook.createWorkbook(os);
                            dataExportTool = new DataExportTool(DataExportActivity.this, result -> {
                                shareFile();
                                waitDialog.cancel();
                            });
                            dataExportTool.execute(wwb);
                            waitDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void onDeny(String permission, int position) {

                    }
                });
            }
        }

    }

    private void shareFile() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
            // Needed when starting the chooser from a context outside an activity task.
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                shareIntent.setType("application/vnd.ms-excel");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), "com.lorretra.iband_new.fileProvider", filepath);
                shareIntent.setType("application/vnd.ms-excel");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            } else {
                Uri uri = Uri.fromFile(filepath);
                shareIntent.setType("application/vnd.ms-excel");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            }
            // Wrapping in a chooser lets the user pick the receiving app each time.
            startActivity(Intent.createChooser(shareIntent, getString(R.string.hint_data_export)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
