/*
 * Shows the contacts of an AddressBookBean as a list and supports a multi-select edit mode.
 * Outside edit mode a row click is passed to the listener's onItemClick with its position. In edit
 * mode each row shows a check box, and a click toggles that contact in the shared selection list
 * instead. delete() asks for confirmation through a DelDialog. On confirm, the selected contacts
 * are removed from the bean, the bean is saved through the activity's BLE preferences, the
 * selection is cleared and the listener's onItemDelete is called. The bean and the selection are
 * shared between the adapter and every ViewHolder.
 */
package com.lorretra.iband_new.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.dialog.DelDialog;
import com.lorretra.iband_new.dialog.DialogListener;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.manridyblelib.msql.DataBean.AddressBookBean;

import java.util.ArrayList;
import java.util.List;

public class AddressBookItem extends RecyclerView.Adapter<AddressBookItem.ViewHolder> {
    /**
     * Starts as a fresh bean and is replaced as a whole by upBean; row count and every bind read
     * through this field.
     */
    private AddressBookBean addressBookBean = new AddressBookBean();
    /**
     * Contacts currently selected, matched against the bean's list by Contact.equals; emptied on
     * every edit toggle and after a confirmed delete.
     */
    private ArrayList<AddressBookBean.Contact> contacts = new ArrayList<>();
    private OnItemClickListener listener;
    private BaseActivity baseActivity;
    private boolean edit = false;
    private DelDialog delDialog;

    public AddressBookBean getAddressBookBean() {
        return addressBookBean;
    }

    /**
     * With an empty selection nothing happens; the dialog opens only when at least one contact is
     * selected.
     */
    public void delete() {
        if (contacts.size() > 0) {
            delDialog.show();
        }
    }

    /**
     * Entering or leaving edit mode drops the selection, so check boxes always start unchecked;
     * the full rebind shows or hides them.
     */
    public void setEdit(boolean edit) {
        this.edit = edit;
        contacts.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the selection with every contact in the bean; calling it again keeps everything
     * selected rather than clearing it.
     */
    public void selectAll() {
        contacts.clear();
        contacts.addAll(addressBookBean.getContacts());
        notifyDataSetChanged();
    }

    /**
     * The selection is left as it is, so contacts selected in the old bean stay in the list.
     */
    public void upBean(AddressBookBean addressBookBean) {
        this.addressBookBean = addressBookBean;
        notifyDataSetChanged();
    }

    public AddressBookItem(BaseActivity baseActivity, OnItemClickListener listener) {
        this.baseActivity = baseActivity;
        this.delDialog = new DelDialog(baseActivity);
        this.delDialog.setListener(new DialogListener.SelectDialogListener() {
            @Override
            public void Confirm() {
                // Removes every contact equal to a selected one, then saves the edited bean, so
                // stored data and the list match.
                addressBookBean.getContacts().removeAll(contacts);
                baseActivity.getBleSP().setAddressBook(addressBookBean);
                contacts.clear();
                // This adapter issues no notify call here, so refreshing the list after a delete
                // is the listener's job.
                AddressBookItem.this.listener.onItemDelete();

            }
        });
        // Assigned after the dialog callback is registered; that works because Confirm reads this
        // field only when the user confirms.
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onItemDelete();
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Calls that carry payloads rebind nothing; only an empty payload list leads to a full
        // bind.
        if (payloads.isEmpty()) onBindViewHolder(holder, position);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_book, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.initData(position);
    }

    @Override
    public int getItemCount() {
        return addressBookBean.getContacts().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private int position;
        private TextView tv_name, tv_phone_number;
        private CheckBox checkBox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.tv_name = itemView.findViewById(R.id.tv_name);
            this.tv_phone_number = itemView.findViewById(R.id.tv_phone_number);
            this.checkBox = itemView.findViewById(R.id.checkBox);
        }

        public void initData(int position) {
            // Kept for onClick; each notifyDataSetChanged rebinds every visible row, which
            // refreshes it.
            this.position = position;
            AddressBookBean.Contact contact = addressBookBean.getContacts().get(position);
            tv_name.setText(contact.getName());
            tv_phone_number.setText(contact.getPhoneNumber());
            checkBox.setVisibility(edit ? View.VISIBLE : View.GONE);
            // Checked state comes from the selection list, not from the box itself, so a rebind
            // always matches the selection.
            checkBox.setChecked(contacts.contains(contact));
        }

        @Override
        public void onClick(View v) {
            if (edit) {
                // In edit mode a click toggles the contact's selection
                AddressBookBean.Contact contact = addressBookBean.getContacts().get(position);
                if (contacts.contains(contact)) {
                    contacts.remove(contact);
                } else {
                    contacts.add(contact);
                }
                // Rebinds the whole list rather than one row, which also refreshes the stored
                // positions.
                notifyDataSetChanged();
            } else if (listener != null) listener.onItemClick(position);
        }
    }
}
