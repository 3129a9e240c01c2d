/*
 * A LitePal-persistable record of plain string fields; saving and querying come from
 * LitePalSupport, and it declares no behavior of its own.
 */
package get.voice.device.entity;

import org.litepal.crud.LitePalSupport;

public class YouxiModel extends LitePalSupport{
    public String title;
    public String yunyingshang;
    public String image;
    public String score;
    public String huamian;
    public String type;
    public String biaoqian;
    public String renqi;
    public String sysId;
}
