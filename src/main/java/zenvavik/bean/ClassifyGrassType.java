/*
 * A data holder that pairs one GrassType with a list of GrassType entries. The getters and setters
 * store and return the references as given, with no checks and no copying.
 */
package zenvavik.bean;

import java.util.List;

public class ClassifyGrassType {
    private GrassType grassTypeModel;
    private List<GrassType> appTypeList;

    public GrassType getGrassTypeModel() {
        return grassTypeModel;
    }

    public void setGrassTypeModel(GrassType grassTypeModel) {
        this.grassTypeModel = grassTypeModel;
    }

    public List<GrassType> getAppTypeList() {
        return appTypeList;
    }

    public void setAppTypeList(List<GrassType> appTypeList) {
        this.appTypeList = appTypeList;
    }
}
