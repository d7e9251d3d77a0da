/*
 * Edits the contact list kept on the band and keeps the screen in step with it. On creation it
 * sends a get-address-book command and shows the wait dialog. While the activity is resumed,
 * device replies reach onEvent: a get or send reply reloads the book from getBleSP() storage, and
 * a clean reply sends the adapter's book as a series of commands. A deletion or the title's right
 * button sends the clean command first, so each rewrite has two steps: clear, then resend. Adding
 * and editing happen in AddressBookEditActivity, and any return from it reloads the list. At most
 * maxSize contacts can be added through this screen.
 */
package com.lorretra.iband_new.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.adapter.AddressBookItem;
import com.lorretra.iband_new.dialog.WaitDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.manridyblelib.Data.BleCmd;
import com.lorretra.manridyblelib.Data.BleParseType;
import com.lorretra.manridyblelib.EventBean.DeviceActionEvent;
import com.lorretra.manridyblelib.EventBean.EventBean;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.main.ServiceCommand;
import com.lorretra.manridyblelib.msql.DataBean.AddressBookBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressBookActivity extends BaseActivity {

    private LinearLayout lin_edit_on;
    private LinearLayout lin_edit_off;
    private LinearLayout lin_add;
    private AddressBookItem item;
    private RecyclerView recyclerView;
    private WaitDialog waitDialog;
    /**
     * The add row is hidden once the contact count reaches this cap: 31 contacts keep it visible,
     * and 32 hide it.
     */
    private int maxSize = 32;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_book);
        setTitleBar(getString(R.string.text_address_book),true);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sticky subscription: on each registration EventBus delivers the latest sticky event, so
        // a reply posted while paused still reaches onEvent.
        EventTool.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTool.unregister(this);
        // Leaving the screen drops edit mode so it reopens in normal view.
        item.setEdit(false);
        lin_edit_on.setVisibility(View.GONE);
        lin_edit_off.setVisibility(View.VISIBLE);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event){
        if (event==null) return;
        if (event instanceof DeviceActionEvent){
            switch (((DeviceActionEvent) event).state){
                // Second step of a rewrite: the device has confirmed it cleared its book, so the
                // adapter's book, with deletions applied, is turned into commands and sent in
                // order.
                case BleParseType.AddressBookClean:
                    ArrayList<byte[]> syncData = BleCmd.sendAddressBook(item.getAddressBookBean());
                    if (syncData.size()>0){
                        for (byte[] cmd : syncData) {
                            ServiceCommand.send(this,getMyApplication().getDeviceEvent().getBleBase(),cmd);
                        }
                    }else {
                        // No commands means nothing to send, so the wait ends here instead of on a
                        // send reply.
                        waitDialog.cancel();
                    }
                    break;
                // A get reply and a send confirmation both refresh the list from storage and end
                // the wait.
                case BleParseType.AddressBookGet:
                case BleParseType.AddressBookSend:
                    upContact();
                    waitDialog.cancel();
                    break;
            }
        }
    }

    private void initView() {
        waitDialog = new WaitDialog(this);
        lin_edit_on = $(R.id.lin_edit_on);
        lin_edit_off = $(R.id.lin_edit_off);
        $onClick(R.id.lin_edit);
        lin_add = $onClick(R.id.lin_add);
        $onClick(R.id.lin_select_all);
        $onClick(R.id.lin_delete);
        $onClick(R.id.lin_cancel);
        recyclerView = $(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Adapter callbacks: a row tap opens the editor for that row index, and onItemDelete runs
        // after rows have been removed in edit mode.
        item = new AddressBookItem(this, new AddressBookItem.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(AddressBookActivity.this,AddressBookEditActivity.class);
                intent.putExtra(AddressBookEditActivity.numberName,position);
                startActivityForResult(intent,0);
            }

            @Override
            public void onItemDelete() {
                item.setEdit(false);
                lin_edit_on.setVisibility(View.GONE);
                lin_edit_off.setVisibility(View.VISIBLE);
                // Same cap rule as in upContact, written as >=; fewer than 32 contacts shows the
                // add row again.
                lin_add.setVisibility(item.getAddressBookBean().getContacts().size()>=maxSize?View.GONE:View.VISIBLE);
                // The clean command goes out only when a device connection object exists;
                // otherwise the deletion stays local.
                if (getMyApplication().getDeviceEvent()!=null&&getMyApplication().getDeviceEvent().getBleBase()!=null){
                    ServiceCommand.send(AddressBookActivity.this,getMyApplication().getDeviceEvent().getBleBase(),BleCmd.cleanAddressBook());
                    waitDialog.showDelayed(20000);
                }
            }
        });
        item.setEdit(false);
        lin_edit_on.setVisibility(View.GONE);
        lin_edit_off.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(item);
        if (getMyApplication().getDeviceEvent()!=null&&getMyApplication().getDeviceEvent().getBleBase()!=null){
            // The reply comes back as AddressBookGet, which fills the list through upContact.
            ServiceCommand.send(AddressBookActivity.this,getMyApplication().getDeviceEvent().getBleBase(),BleCmd.getAddressBook());
        }
        waitDialog.show();
    }

    private void upContact() {
        // The list is read back from getBleSP() storage, not from the event, so the screen shows
        // whatever the stored book holds.
        AddressBookBean addressBook = getBleSP().getAddressBook();
        BleCmd.sendAddressBook(addressBook);
        item.upBean(addressBook);
        lin_add.setVisibility(item.getAddressBookBean().getContacts().size()<maxSize?View.VISIBLE:View.GONE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.lin_add:
                Intent intent = new Intent(this,AddressBookEditActivity.class);
                // The current count is passed as the new contact's index, e.g. 5 contacts give
                // index 5, the next free slot.
                intent.putExtra(AddressBookEditActivity.numberName,item.getAddressBookBean().getContacts().size());
                startActivityForResult(intent,0);
                break;
            case R.id.lin_delete:
                item.delete();
                break;
            case R.id.lin_cancel:
                item.setEdit(false);
                lin_edit_on.setVisibility(View.GONE);
                lin_edit_off.setVisibility(View.VISIBLE);
                break;
            case R.id.lin_edit:
                item.setEdit(true);
                lin_edit_on.setVisibility(View.VISIBLE);
                lin_edit_off.setVisibility(View.GONE);
                break;
            case R.id.lin_select_all:
                item.selectAll();
                break;
            case R.id.title_right:
                // Same clean-then-resend sync as a deletion, started by hand from the title bar.
                if (getMyApplication().getDeviceEvent()!=null&&getMyApplication().getDeviceEvent().getBleBase()!=null){
                    ServiceCommand.send(AddressBookActivity.this,getMyApplication().getDeviceEvent().getBleBase(),BleCmd.cleanAddressBook());
                    waitDialog.showDelayed(20000);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result code, so saving or cancelling in the editor both reload the list
        // and close any wait dialog.
        upContact();
        waitDialog.cancel();
    }
}
