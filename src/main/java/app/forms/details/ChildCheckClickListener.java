/*
 * Flips the checked flag of one entity on each click, keeping the model in step with its checkbox.
 */
package app.forms.details;

import android.view.View;

import au.com.dortelio.entity.BaseEntity;

public final class ChildCheckClickListener implements View.OnClickListener {
    public final BaseEntity child;

    @Override
    public final void onClick(View view) {
        BaseEntity baseEntity = this.child;
        baseEntity.setChecked(!baseEntity.isChecked());
    }

    public ChildCheckClickListener(BaseEntity baseEntity) {
        this.child = baseEntity;
    }
}
