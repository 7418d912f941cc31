/*
 * View contract for the parent sign-in screen: it receives a list of base entities, a single
 * entity, and a list of reports, which may be null.
 */
package g.a.a.a.parentsign;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;

import java.util.List;

import app.mvvm.BaseView;

public interface ParentSignChildrenView extends BaseView {
    void showBaseEntities(List<? extends BaseEntity> baseEntities);

    void showEntity(BaseEntity baseEntity);

    void showReports(List<ReportEntity> entities);
}
