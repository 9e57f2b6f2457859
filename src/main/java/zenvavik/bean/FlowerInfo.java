/*
 * A serializable record of one flower result. It mixes fields that Gson maps by explicit JSON
 * names with public fields that Gson maps by their Java names, which also carry local state such
 * as ids, paths and saved time. The type field picks the identity rule. For type 0, equals and
 * hashCode use localId and fall back to cropUrl. For any other type they use savedTime. copy moves
 * field values from one instance into an existing one, so two references can stay distinct while
 * holding the same content.
 */
package zenvavik.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FlowerInfo implements Serializable {
    /**
     * The public fields have no SerializedName, so Gson reads and writes them under their Java
     * field names, such as "localId" and "cropUrl".
     */
    public String localId;
    public String cropUrl;
    public String title;
    @SerializedName("alias")
    private String alias;
    @SerializedName("description")
    private String description;
    public String location;
    public Long savedTime;
    public String srcPath;//原图地址
    public String smallPicUrl;
    public String htmlV;
    public Long flowerId;
    @SerializedName("score")
    private Double score;
    @SerializedName("short_description")
    private String shortDescription;
    @SerializedName("name")
    private String name;
    @SerializedName("family")
    private String family;
    @SerializedName("latin")
    private String latin;
    //protectLevel保护级别  toxicityInfo毒性信息  genus属
    @SerializedName("pinyin")
    private String pinyin;
    @SerializedName("protectLevel")
    private String protectLevel;
    @SerializedName("toxicityInfo")
    private String toxicityInfo;
    @SerializedName("genus")
    private String genus;


    /**
     * The uuid field is declared further down. Java allows this, and Gson maps it from "uuid".
     */
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @SerializedName("uuid")
    private String uuid;


    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getProtectLevel() {
        return protectLevel;
    }

    public void setProtectLevel(String protectLevel) {
        this.protectLevel = protectLevel;
    }

    public String getToxicityInfo() {
        return toxicityInfo;
    }

    public void setToxicityInfo(String toxicityInfo) {
        this.toxicityInfo = toxicityInfo;
    }

    /**
     * Defaults to 0, which selects the localId/cropUrl identity rule. Changing it after the object
     * is placed in a hash set or map changes its hash.
     */
    private int type = 0;
    /**
     * There is no setter. It is filled only by Gson or by copy.
     */
    @SerializedName("index")
    private Integer index;

    public Integer getIndex() {
        return index;
    }

    @SerializedName("genus_latin")
    private String genusLatin;

    @SerializedName("html_desc_h")
    private String htmlDescH;
    @SerializedName("sample_pic_urls")
    private List<PictureInfo> samplePicUrls;

    @SerializedName("html_desc_v")
    private String htmlDescV;
    @SerializedName("family_latin")
    private String familyLatin;
    //参考网址
    @SerializedName("reference_url")
    private String referenceUrl;


    public FlowerInfo() {
    }

    public String getGenusLatin() {
        return genusLatin;
    }

    public String getLatin() {
        return latin;
    }

    public String getName() {
        return this.name;
    }

    public String getFamily() {
        // Returns "" instead of null. getGenus does the same, but the other string getters may
        // return null.
        return family == null ? "" : family;

    }

    public String getHtmlDescH() {
        return htmlDescH;
    }

    public List<PictureInfo> getSamplePicUrls() {
        return samplePicUrls;
    }

    public String getHtmlDescV() {
        return htmlDescV;
    }

    public String getFamilyLatin() {
        return familyLatin;
    }

    public String getReferenceUrl() {
        return referenceUrl;
    }


    public String getAlias() {
        return alias;
    }

    public Double getScore() {
        return score;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getGenus() {
        return genus == null ? "" : genus;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Sets name from title, so the two start out equal. savedTime and score are boxed from
     * primitives and are never null here. type stays 0, and index, genusLatin, the HTML
     * descriptions, sample pictures and family Latin stay null.
     */
    public FlowerInfo(String localId, String cropUrl, String title, String alias, String description, String location, long savedTime, String referenceUrl, String srcPath, String smallPicUrl, double score, String htmlV, Long flowerId, String latin, String family, String genus, String shortDescription, String pinyin, String protectLevel, String toxicityInfo, String uuid) {
        this.localId = localId;
        this.cropUrl = cropUrl;
        this.title = title;
        this.alias = alias;
        this.description = description;
        this.location = location;
        this.savedTime = savedTime;
        this.referenceUrl = referenceUrl;
        this.srcPath = srcPath;
        this.smallPicUrl = smallPicUrl;
        this.score = score;
        this.htmlV = htmlV;
        this.flowerId = flowerId;
        this.latin = latin;
        this.family = family;
        this.genus = genus;
        this.shortDescription = shortDescription;
        this.name = title;
        this.pinyin = pinyin;
        this.protectLevel = protectLevel;
        this.toxicityInfo = toxicityInfo;
        this.uuid = uuid;
    }

    public String getLocalId() {
        return localId;
    }

    public String getCropUrl() {
        return cropUrl;
    }

    public void setCropUrl(String cropUrl) {
        this.cropUrl = cropUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocation() {
        return location;
    }

    public Long getSavedTime() {
        return savedTime;
    }

    public String getSrcPath() {
        return srcPath;
    }

    public String getSmallPicUrl() {
        return smallPicUrl;
    }

    public String getHtmlV() {
        return htmlV;
    }

    public Long getFlowerId() {
        return flowerId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSavedTime(Long savedTime) {
        this.savedTime = savedTime;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public void setFlowerId(Long flowerId) {
        this.flowerId = flowerId;
    }

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }

    public void setSmallPicUrl(String smallPicUrl) {
        this.smallPicUrl = smallPicUrl;
    }

    public void setHtmlV(String htmlV) {
        this.htmlV = htmlV;
    }


    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Does nothing if either argument is null. Strings and boxed values are immutable, so sharing
     * them is harmless. The samplePicUrls list is assigned by reference, so both objects then see
     * the same list.
     */
    public static void copy(FlowerInfo source, FlowerInfo target) {
        if (source == null || target == null)
            return;
        target.localId = source.localId;
        target.cropUrl = source.cropUrl;
        target.title = source.title;
        target.location = source.location;
        target.savedTime = source.savedTime;
        target.srcPath = source.srcPath;
        target.smallPicUrl = source.smallPicUrl;
        target.htmlV = source.htmlV;
        target.flowerId = source.flowerId;
        target.type = source.type;
        target.index = source.index;
        target.genusLatin = source.genusLatin;

        target.latin = source.latin;
        target.name = source.name;
        target.family = source.family;
        target.htmlDescH = source.htmlDescH;
        target.samplePicUrls = source.samplePicUrls;
        target.htmlDescV = source.htmlDescV;
        target.familyLatin = source.familyLatin;
        target.referenceUrl = source.referenceUrl;
        target.alias = source.alias;
        target.score = source.score;
        target.shortDescription = source.shortDescription;
        target.genus = source.genus;
        target.description = source.description;
        target.pinyin = source.pinyin;
        target.protectLevel = source.protectLevel;
        target.toxicityInfo = source.toxicityInfo;

    }

    /**
     * Returns false for a different class or a different type. For type 0, if both localIds are
     * non-null they decide the result. If exactly one is null the result is false. If both are
     * null, the objects are equal only when both cropUrls are non-null and equal, so two entries
     * with null localId and cropUrl "a" match. For other types, equal savedTime decides, and two
     * nulls count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FlowerInfo))
            return false;
        FlowerInfo info = (FlowerInfo) o;
        if (info.getType() != getType())
            return false;
        if (info.getType() == 0)
            if (info.getLocalId() != null && getLocalId() != null) {
                if (info.getLocalId().equals(getLocalId()))
                    return true;
                else
                    return false;
            } else {
                if (info.getLocalId() == null && getLocalId() == null) {
                    if (info.getCropUrl() != null && getCropUrl() != null && info.getCropUrl().equals(getCropUrl()))
                        return true;
                } else
                    return false;
            }
        else if (info.getSavedTime() == null ? getSavedTime() == null : info.getSavedTime().equals(getSavedTime()))
            return true;
        return false;
    }

    @Override
    public int hashCode() {
        // Follows the same branches as equals, so equal objects always get the same hash. Change
        // both methods together. For type 0 it hashes localId, or cropUrl when localId is null, or
        // returns 0. For other types it hashes savedTime, or returns 0 when savedTime is null.
        if (getType() == 0) {
            if (getLocalId() != null)
                return getLocalId().hashCode();
            return getCropUrl() == null ? 0 : getCropUrl().hashCode();
        }
        return getSavedTime() == null ? 0 : getSavedTime().hashCode();
    }

    @Override
    public String toString() {
        // Lists every field, nested pictures included through their own toString. This can give
        // very long output for large HTML descriptions.
        return "FlowerInfo{" +
                "localId='" + localId + '\'' +
                ", cropUrl='" + cropUrl + '\'' +
                ", title='" + title + '\'' +
                ", location='" + location + '\'' +
                ", savedTime=" + savedTime +
                ", srcPath='" + srcPath + '\'' +
                ", smallPicUrl='" + smallPicUrl + '\'' +
                ", htmlV='" + htmlV + '\'' +
                ", flowerId=" + flowerId +
                ", type=" + type +
                ", index=" + index +
                ", genusLatin='" + genusLatin + '\'' +
                ", latin='" + latin + '\'' +
                ", name='" + name + '\'' +
                ", family='" + family + '\'' +
                ", htmlDescH='" + htmlDescH + '\'' +
                ", samplePicUrls=" + samplePicUrls +
                ", htmlDescV='" + htmlDescV + '\'' +
                ", familyLatin='" + familyLatin + '\'' +
                ", referenceUrl='" + referenceUrl + '\'' +
                ", alias='" + alias + '\'' +
                ", score=" + score +
                ", shortDescription='" + shortDescription + '\'' +
                ", genus='" + genus + '\'' +
                ", description='" + description + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", protectLevel='" + protectLevel + '\'' +
                ", toxicityInfo='" + toxicityInfo + '\'' +
                ", uuid='" + uuid + '\'' +
                '}';
    }
}
