package com.elmemex.myapp.ui.myclaims.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elmemex.myapp.R;
import com.elmemex.myapp.models.chnronicdrugs.Attachment;

import java.util.List;

/**
 * Lists attached files by name, each with a remove button. The list is held by reference, so
 * callers change it and then call notifyDataSetChanged.
 */
public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.ViewHolder> {

    public interface AttachmentClickListener {
        void onClose(int position);
    }

    private final List<Attachment> attachmentList;
    private final AttachmentClickListener listener;

    public AttachmentAdapter(List<Attachment> attachmentList, AttachmentClickListener listener) {
        this.attachmentList = attachmentList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attachment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvFileName.setText(attachmentList.get(position).getFileName());
    }

    @Override
    public int getItemCount() {
        return attachmentList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvFileName;
        public ImageView ivRemove;

        public ViewHolder(View itemView) {
            super(itemView);
            tvFileName = itemView.findViewById(R.id.tv_file_name);
            ivRemove = itemView.findViewById(R.id.iv_remove);
            ivRemove.setOnClickListener(v -> {
                int position = getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION && listener != null) {
                    listener.onClose(position);
                }
            });
        }
    }
}
