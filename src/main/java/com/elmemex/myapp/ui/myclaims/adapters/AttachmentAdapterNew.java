package com.elmemex.myapp.ui.myclaims.adapters;

import com.elmemex.myapp.models.chnronicdrugs.Attachment;

import java.util.List;

/**
 * The attachment list of the clarification screen; rows are those of AttachmentAdapter.
 */
public class AttachmentAdapterNew extends AttachmentAdapter {

    public interface AttachmentClickListener extends AttachmentAdapter.AttachmentClickListener {
    }

    public AttachmentAdapterNew(List<Attachment> attachmentList, AttachmentAdapterNew.AttachmentClickListener listener) {
        super(attachmentList, listener);
    }
}
