/*
 * A LitePal row of standard, Latin and Chinese name, family, genus, alias and pinyin strings. It
 * has no accessors, so only code in the same package can reach these fields.
 */
package com.alvatec.lanzhouandroid.data.litepal.bean;

import org.litepal.crud.LitePalSupport;

public class Standard_name extends LitePalSupport {
     String label_name;
     String unique_code;
     String name_std;
     String name_std_from;
     String memo;
     String name_lt;
     String family_cn;
     String family_lt;
     String genus_cn;
     String genus_lt;
     String alias_cn;
     String alias_lt;
     String pinyin;
}
