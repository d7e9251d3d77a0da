/*
 * Edits one entry of the watch address book, held in memory as book and taken from the stored
 * settings. onCreate picks the entry from the numberName extra and fills the fields. The save
 * button checks both fields and a connected device, writes the entry into book and sends the clear
 * command. onEvent drives the rest: on the clear reply it sends every command
 * BleCmd.sendAddressBook builds, on the send reply it stores book and finishes with RESULT_OK, and
 * on failure it reports and stays open. The isSave flag ties the button to these replies.
 */
package com.lorretra.iband_new.activity.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.dialog.WaitDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.manridyblelib.Data.BleCmd;
import com.lorretra.manridyblelib.Data.BleParseType;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.DeviceActionEvent;
import com.lorretra.manridyblelib.EventBean.EventBean;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.main.ServiceCommand;
import com.lorretra.manridyblelib.msql.DataBean.AddressBookBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * Adds or edits one contact of the watch's address book. The extra numberName is the contact's
 * index; an index equal to the count adds a new contact. Saving rewrites the watch's book
 * (clear, then every contact) and stores it in Ble2SPTool when the watch has taken it all.
 */
public class AddressBookEditActivity extends BaseActivity {

    public static final String numberName = "numberName";

    private EditText etName;
    private EditText etNumber;
    private AddressBookBean book;
    private int index;
    private WaitDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_book_edit);
        etName = $(R.id.et_name);
        etNumber = $(R.id.et_number);
        setTitleBar(getString(R.string.text_address_book), true, this, getString(R.string.hint_save));
        waitDialog = new WaitDialog(this);

        book = getBleSP().getAddressBook();
        // Without the extra, the index is the current count, so the screen adds a contact.
        index = getIntent().getIntExtra(numberName, book.getContacts().size());
        if (index >= 0 && index < book.getContacts().size()) {
            AddressBookBean.Contact contact = book.getContacts().get(index);
            etName.setText(contact.getName());
            etNumber.setText(contact.getPhoneNumber());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() != R.id.title_right) return;
        String name = etName.getText().toString().trim();
        String number = etNumber.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            MyToast().show(R.string.text_name_blank);
            return;
        }
        if (TextUtils.isEmpty(number)) {
            MyToast().show(R.string.text_number_blank);
            return;
        }
        ChangesDeviceEvent deviceEvent = getMyApplication().getDeviceEvent();
        if (deviceEvent == null || deviceEvent.getBleBase() == null) {
            MyToast().show(R.string.hint_device_unconnect);
            return;
        }
        AddressBookBean.Contact contact;
        // A new contact is appended and index moves to it, so pressing save again after a failure
        // edits that contact instead of adding another.
        if (index >= 0 && index < book.getContacts().size()) {
            contact = book.getContacts().get(index);
        } else {
            contact = new AddressBookBean.Contact();
            book.getContacts().add(contact);
            index = book.getContacts().size() - 1;
        }
        contact.setName(name);
        contact.setPhoneNumber(number);
        // Set before sending so onEvent accepts the watch's replies; device events are ignored
        // while it is false.
        isSave = true;
        ServiceCommand.send(this, deviceEvent.getBleBase(), BleCmd.cleanAddressBook());
        waitDialog.showDelayed(20000);
    }

    /**
     * As a sticky subscriber it receives the last sticky event on register, which the isSave check
     * discards before a save starts.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        if (!isSave || !(event instanceof DeviceActionEvent)) return;
        switch (((DeviceActionEvent) event).getState()) {
            case BleParseType.AddressBookClean: // cleared: write the whole book
                ArrayList<byte[]> cmds = BleCmd.sendAddressBook(book);
                for (byte[] cmd : cmds) {
                    ServiceCommand.send(this, getMyApplication().getDeviceEvent().getBleBase(), cmd);
                }
                break;
            case BleParseType.AddressBookSend: // the last contact arrived
                isSave = false;
                // The book is stored only after the watch confirms, so the settings and the watch
                // agree.
                getBleSP().setAddressBook(book);
                waitDialog.cancel(true);
                setResult(RESULT_OK);
                finish();
                break;
            case BleParseType.FailureALL:
                isSave = false;
                // The edited book stays in memory, so tapping save again sends it again, starting
                // from the clear step.
                waitDialog.cancel();
                MyToast().show(R.string.hint_save_fail);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventTool.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTool.unregister(this);
    }
}
