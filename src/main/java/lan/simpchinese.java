/*
 * Supplies the Simplified Chinese texts through the TextSource methods. size and getLabel read the
 * preset messages, getLabels hands out the emotion names, and getValue reads the interface labels.
 * All three tables are static, so every instance answers the same way and the object holds no
 * state of its own. The two index lookups return EEEE for a key at or past the end of their table
 * instead of reading beyond it.
 */
package lan;

import unnamed.TextSource;

/**
 * Simplified Chinese counterpart of english, with the same table layout and the same index-based lookups.
 */
public class simpchinese
    extends TextSource {
  /**
   * Seventy emotion names, from the smile at index 0 through the cancel text at index 69. Each index
   * names the same emotion as in english.emotionNames.
   */
  public static final String[] emotionNames = {
      "微笑", "张嘴笑", "眨眼", "惊讶", "吐舌头", "好热", "生气", "困惑", "尴尬", "难过", "哭泣", "失望", "天使", "露齿",
      "书呆子", "生病", "派对", "想睡", "思考", "别告诉别人", "说悄悄话", "讽刺", "翻白眼", "红心", "心碎", "Messenger",
      "猫脸", "狗脸", "蜗牛", "黑羊", "睡着的半月", "星星", "太阳", "彩虹", "左拥抱", "右拥抱", "红唇", "红玫瑰", "凋谢的玫瑰",
      "时钟", "附蝴蝶结的礼物", "生日蛋糕", "相机", "灯泡", "咖啡杯", "电话听筒", "手机", "汽车", "飞机", "电脑", "钱", "胶片",
      "音符", "披萨", "足球", "电子邮件", "男孩", "女孩", "棕榈树小岛", "雨伞", "赞", "烂", "啤酒杯", "马提尼酒杯", "盘子",
      "暴风云", "闪电", "吸血蝙蝠", "恶魔", "取消"
  };

  /**
   * Fifteen preset messages. size() returns 15, so getLabel serves keys 0 to 14, in the order of
   * english.cardMessages.
   */
  public static final String[] cardMessages = {
      "祝你好运。",
      "生日快乐！愿你美梦成真！",
      "永远想着你。",
      "嗨，你好吗？最近都没看到你。什么时候有空跟我喝杯咖啡？",
      "那天我不是故意的，真的很抱歉，请别介意。",
      "好好保重，保持联系。",
      "非常感谢，真的很感激你的帮忙。你需要帮忙时我一定在。",
      "放轻松！什么都别担心。",
      "天气变冷了，保重身体。",
      "你发生什么事了吗？我等你好久了。你现在在哪里？什么时候到？",
      "跟你在一起我好开心。",
      "谢谢你的好意，真的很感激你的支持。",
      "我已平安到家，晚安！",
      "别不开心，我们谈谈吧，不需要互相争吵。",
      "恭喜！"
  };

  /**
   * Read by getValue, each index holding what english.uiLabels holds there. Leading and trailing
   * spaces, as in " says:", are part of the returned text.
   */
  public static final String[] uiLabels = {
      "离开了对话。",
      "似乎已脱机，可能无法回复消息",
      "MSN 登录",
      "快速登录",
      "注销",
      "账号",
      "屏蔽",
      "解除屏蔽",
      "添加联系人",
      "删除联系人",
      "取消登录",
      "设置状态",
      "关于",
      "设置",
      "登录账号: ",
      "MSN 账号",
      "账号:",
      "密码:",
      "删除联系人",
      "您要删除此联系人吗? ",
      "网络或用户名 / 密码错误！",
      "用户名错误！",
      "网络错误！",
      "未知错误！",
      "服务器无法使用！",
      "服务器繁忙！",
      "账号尚未验证！",
      "安全错误",
      "请允许程序访问互联网。",
      "快速登录账号: ",
      "错误",
      "已中断连接！",
      "聊天",
      " 说:",
      "加入了对话。",
      "在线",
      "脱机",
      "隐藏",
      "忙碌",
      "闲置",
      "马上回来",
      "离开",
      "通话中",
      "外出用餐",
      "返回",
      "登录设置",
      "用户名:",
      "密码:",
      "自动登录",
      "是",
      "否",
      "已保存的账号",
      "确定",
      "取消",
      "帮助",
      "清除输入",
      "账号错误",
      "请输入账号名称",
      "请输入密码",
      "发送",
      "关闭",
      "返回",
      "邀请",
      "表情符号",
      "常用语句",
      "参与者信息",
      "此聊天室没有其他人，无法发送消息",
      "主要联系人已脱机，无法邀请任何人加入此聊天室",
      "选择聊天室",
      "请选择一个聊天室",
      "新的一对一聊天",
      "常用语句",
      "请选择一个语句。",
      "添加语句",
      "删除语句",
      "添加一个语句",
      "请输入文本",
      "显示为脱机",
      "表情符号表",
      "添加联系人",
      "请输入联系人完整的电子邮件地址",
      "此聊天中没有参与者。",
      " 位参与者在此聊天中。",
      "系统设置",
      "收到消息时发出声音",
      "开",
      "关",
      "我的状态",
      "请设置状态。",
      "主界面\n"
      + "\n"
      + "主界面显示联系人列表与群组。\n"
      + "联系人旁的图标显示目前的状态。\n"
      + "您可以与显示为在线的联系人聊天。\n"
      + "选择任一联系人再按确定，即可进入“聊天界面”。\n"
      + "您也可以从选项菜单屏蔽/解除屏蔽任一联系人。\n"
      + "使用上下方向键选择群组并按确定，即可展开/折叠群组。\n"
      + "从“设置状态”选择您目前的状态。\n"
      + "从选项菜单选择“添加联系人”或“删除联系人”以添加/删除联系人。\n"
      + "选择“注销”以注销 X-messenger。",
      "聊天界面\n"
      + "\n"
      + "聊天界面分为两个部分：上方是聊天记录，下方用来输入消息。\n"
      + "使用上下方向键滚动聊天记录。\n"
      + "输入新消息后，从选项菜单选择“发送”即可发送。\n"
      + "从选项菜单选择“返回”，可暂时回到主界面而不关闭目前的聊天。\n"
      + "选择“关闭聊天”可结束对话，聊天记录将被删除以释放内存。",
      "账号设置\n\n您可以在此界面编辑并保存登录账号与密码。\n将账号设为默认登录账号后，下次即可使用“快速登录”登录系统。\n您也可以选择列表中的任一账号，再按确定以该账号登录。\n",
      "常用语句\n"
      + "\n"
      + "使用上下方向键滚动并选择您想使用的默认语句，按确定即可将该语句带到聊天界面中编辑。\n"
      + "要添加语句，请从选项菜单选择“添加语句”。\n"
      + "要删除不用的语句以释放内存，请从选项菜单选择“删除语句”。",
      "邀请用户\n\n选择“邀请”时，X-messenger 会列出目前所有在线的联系人。您可以同时将任意多人加入对话。",
      "表情符号\n\n在此表情符号界面中选择表情图标，图标会显示在聊天界面上。",
      "设置\n\n选择默认项目与菜单所使用的语言。\n您也可以设置收到消息时是否发出声音。",
      "开始界面\n"
      + "\n"
      + "选择“快速登录”，以默认账号登录系统。\n"
      + "从选项菜单选择“账号”以设置登录账号。\n"
      + "\n"
      + "为确保 X-messenger 能访问网络，请在手机主菜单进入“应用程序管理器”，选择 X-messenger，并在“设置”下的“连接”选择“始终在线”。",
      "昵称",
      "注册您的 X-Messenger 版本后，您的信息将会保密，不会透露给任何第三方。注册后，您将可以通过电子邮件收到 Brightfield 新推出的精彩应用程序的超值优惠。\n"
      + "只要输入您的信息并按“提交”即可。",
      "提交",
      "注册",
      "姓名:",
      "国家:",
      "电子邮件:",
      "年龄:",
      "是否愿意收到 Brightfield 新产品上市的信息？",
      "我们可以用电子邮件寄送特别优惠给您吗？",
      "请输入姓名。",
      "请输入国家。",
      "请输入电子邮件地址。",
      "请输入年龄。",
      "连接中断时自动登录",
      "关闭聊天",
      "语言",
      "简体中文",
      "授权给 "
  };
  /**
   * The count of preset messages, 15, which callers can use to bound the keys they pass to
   * getLabel.
   */
  public final int size() {
    return cardMessages.length;
  }

  public final String getLabel(int key) {
    // Keys from 15 upward take this branch: getLabel(15) gives EEEE, while getLabel(14) gives the
    // congratulations text, the last entry.
    if (key >= this.cardMessages.length) {
      return "EEEE";
    }
    else {
      // The field is static, so reading it through this returns the same shared entry for every
      // instance.
      return this.cardMessages[key];
    }
  }

  public String[] getLabels() {
    // Hands back the static array itself, not a copy, so every caller sees the one table and a
    // write to an element changes the names for all instances. Index 25 keeps the Latin word
    // Messenger.
    return this.emotionNames;
  }

  public final String getValue(int key) {
    // The bound is the table's own length, so adding a label at the end widens the accepted keys
    // with no other change; keys past it give EEEE.
    if (key >= this.uiLabels.length) {
      return "EEEE";
    }
    else {
      // Indexes line up with the other language classes. getValue(52) returns 确定, the confirm
      // label, and getValue(33) returns the says text with its leading space kept as part of the
      // label.
      return this.uiLabels[key];
    }
  }

  /**
   * Needs no setup, as all texts live in the static tables.
   */
  public simpchinese() {
  }
}
