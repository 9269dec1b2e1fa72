/*
 * Supplies the Traditional Chinese texts through the TextSource methods. size and getLabel serve
 * the preset messages, getLabels gives the emotion names, and getValue serves the interface
 * labels. The tables are static and the instance keeps no fields, so any two instances return
 * identical results. Both index lookups answer EEEE when the key is at or past the end of their
 * table, rather than reading past it.
 */
package lan;

import unnamed.TextSource;

/**
 * Traditional Chinese counterpart of english, with the same table layout and the same index-based lookups.
 */
public class trichinese
    extends TextSource {
  /**
   * Seventy emotion names, from the smile at index 0 through the cancel text at index 69. Each index
   * names the same emotion as in english.emotionNames.
   */
  public static final String[] emotionNames = {
      "微笑", "張嘴笑", "眨眼", "驚訝", "吐舌頭", "好熱", "生氣", "困惑", "尷尬", "難過", "哭泣", "失望", "天使", "露齒",
      "書呆子", "生病", "派對", "想睡", "思考", "別告訴別人", "說悄悄話", "諷刺", "翻白眼", "紅心", "心碎", "Messenger",
      "貓臉", "狗臉", "蝸牛", "黑羊", "睡著的半月", "星星", "太陽", "彩虹", "左擁抱", "右擁抱", "紅唇", "紅玫瑰", "凋謝的玫瑰",
      "時鐘", "附蝴蝶結的禮物", "生日蛋糕", "相機", "燈泡", "咖啡杯", "電話聽筒", "手機", "汽車", "飛機", "電腦", "錢", "底片",
      "音符", "披薩", "足球", "電子郵件", "男孩", "女孩", "棕櫚樹小島", "雨傘", "讚", "爛", "啤酒杯", "馬丁尼酒杯", "盤子",
      "暴風雲", "閃電", "吸血蝙蝠", "惡魔", "取消"
  };

  /**
   * Fifteen preset messages. size() returns 15, so getLabel serves keys 0 to 14, in the order of
   * english.cardMessages.
   */
  public static final String[] cardMessages = {
      "祝你好運。",
      "生日快樂！願你美夢成真！",
      "永遠想著你。",
      "嗨，你好嗎？最近都沒看到你。什麼時候有空跟我喝杯咖啡？",
      "那天我不是故意的，真的很抱歉，請別介意。",
      "好好保重，保持聯絡。",
      "非常感謝，真的很感激你的幫忙。你需要幫忙時我一定在。",
      "放輕鬆！什麼都別擔心。",
      "天氣變冷了，保重身體。",
      "你發生什麼事了嗎？我等你好久了。你現在在哪裡？什麼時候到？",
      "跟你在一起我好開心。",
      "謝謝你的好意，真的很感激你的支持。",
      "我已平安到家，晚安！",
      "別不開心，我們談談吧，不需要互相爭吵。",
      "恭喜！"
  };

  /**
   * Read by getValue, each index holding what english.uiLabels holds there. Leading and trailing
   * spaces, as in " says:", are part of the returned text.
   */
  public static final String[] uiLabels = {
      "離開了對話。",
      "似乎已離線，可能無法回覆訊息",
      "MSN 登入",
      "快速登入",
      "登出",
      "帳號",
      "封鎖",
      "解除封鎖",
      "新增聯絡人",
      "刪除聯絡人",
      "取消登入",
      "設定狀態",
      "關於",
      "設定",
      "登入帳號: ",
      "MSN 帳號",
      "帳號:",
      "密碼:",
      "刪除聯絡人",
      "您要刪除此聯絡人嗎? ",
      "網路或使用者名稱 / 密碼錯誤！",
      "使用者名稱錯誤！",
      "網路錯誤！",
      "不明的錯誤！",
      "伺服器無法使用！",
      "伺服器忙碌中！",
      "帳號尚未驗證！",
      "安全性錯誤",
      "請允許程式存取網際網路。",
      "快速登入帳號: ",
      "錯誤",
      "已中斷連線！",
      "交談",
      " 說:",
      "加入了對話。",
      "線上",
      "離線",
      "隱藏",
      "忙碌",
      "閒置",
      "馬上回來",
      "離開",
      "通話中",
      "外出用餐",
      "返回",
      "登入設定",
      "使用者名稱:",
      "密碼:",
      "自動登入",
      "是",
      "否",
      "已儲存的帳號",
      "確定",
      "取消",
      "說明",
      "清除輸入",
      "帳號錯誤",
      "請輸入帳號名稱",
      "請輸入密碼",
      "傳送",
      "關閉",
      "返回",
      "邀請",
      "表情符號",
      "常用語句",
      "參與者資訊",
      "此聊天室沒有其他人，無法傳送訊息",
      "主要聯絡人已離線，無法邀請任何人加入此聊天室",
      "選擇聊天室",
      "請選擇一個聊天室",
      "新的一對一交談",
      "常用語句",
      "請選擇一個語句。",
      "新增語句",
      "刪除語句",
      "新增一個語句",
      "請輸入文字",
      "顯示為離線",
      "表情符號表",
      "新增聯絡人",
      "請輸入聯絡人完整的電子郵件地址",
      "此交談中沒有參與者。",
      " 位參與者在此交談中。",
      "系統設定",
      "收到訊息時發出聲音",
      "開",
      "關",
      "我的狀態",
      "請設定狀態。",
      "主畫面\n"
      + "\n"
      + "主畫面顯示聯絡人清單與群組。\n"
      + "聯絡人旁的圖示顯示目前的狀態。\n"
      + "您可以與顯示為線上的聯絡人交談。\n"
      + "選擇任一聯絡人再按確定，即可進入「交談畫面」。\n"
      + "您也可以從選項功能表封鎖/解除封鎖任一聯絡人。\n"
      + "使用上下方向鍵選擇群組並按確定，即可展開/收合群組。\n"
      + "從「設定狀態」選擇您目前的狀態。\n"
      + "從選項功能表選擇「新增聯絡人」或「刪除聯絡人」以新增/刪除聯絡人。\n"
      + "選擇「登出」以登出 X-messenger。",
      "交談畫面\n"
      + "\n"
      + "交談畫面分為兩個部分：上方是交談記錄，下方用來輸入訊息。\n"
      + "使用上下方向鍵捲動交談記錄。\n"
      + "輸入新訊息後，從選項功能表選擇「傳送」即可送出。\n"
      + "從選項功能表選擇「返回」，可暫時回到主畫面而不關閉目前的交談。\n"
      + "選擇「關閉交談」可結束對話，交談記錄將被刪除以釋放記憶體。",
      "帳號設定\n\n您可以在此畫面編輯並儲存登入帳號與密碼。\n將帳號設為預設登入帳號後，下次即可使用「快速登入」登入系統。\n您也可以選擇清單中的任一帳號，再按確定以該帳號登入。\n",
      "常用語句\n"
      + "\n"
      + "使用上下方向鍵捲動並選擇您想使用的預設語句，按確定即可將該語句帶到交談畫面中編輯。\n"
      + "要新增語句，請從選項功能表選擇「新增語句」。\n"
      + "要刪除不用的語句以釋放記憶體，請從選項功能表選擇「刪除語句」。",
      "邀請使用者\n\n選擇「邀請」時，X-messenger 會列出目前所有線上的聯絡人。您可以同時將任意多人加入對話。",
      "表情符號\n\n在此表情符號畫面中選擇表情圖示，圖示會顯示在交談畫面上。",
      "設定\n\n選擇預設項目與功能表所使用的語言。\n您也可以設定收到訊息時是否發出聲音。",
      "開始畫面\n"
      + "\n"
      + "選擇「快速登入」，以預設帳號登入系統。\n"
      + "從選項功能表選擇「帳號」以設定登入帳號。\n"
      + "\n"
      + "為確保 X-messenger 能存取網路，請在手機主選單進入「應用程式管理員」，選擇 X-messenger，並在「設定」下的「連線」選擇「永遠連線」。",
      "暱稱",
      "註冊您的 X-Messenger 版本後，您的資料將會保密，不會透露給任何第三方。註冊後，您將可以透過電子郵件收到 Brightfield 新推出的精彩應用程式的超值優惠。\n"
      + "只要輸入您的資料並按「送出」即可。",
      "送出",
      "註冊",
      "姓名:",
      "國家:",
      "電子郵件:",
      "年齡:",
      "是否願意收到 Brightfield 新產品上市的資訊？",
      "我們可以用電子郵件寄送特別優惠給您嗎？",
      "請輸入姓名。",
      "請輸入國家。",
      "請輸入電子郵件地址。",
      "請輸入年齡。",
      "連線中斷時自動登入",
      "關閉交談",
      "語言",
      "繁體中文",
      "授權給 "
  };
  /**
   * Reports 15, the length of the preset message table, which is the exclusive upper bound for
   * getLabel keys.
   */
  public final int size() {
    return cardMessages.length;
  }

  public final String getLabel(int key) {
    // Any key from 15 up lands here: getLabel(15) yields EEEE, while getLabel(14) yields the
    // congratulations text, the final entry.
    if (key >= this.cardMessages.length) {
      return "EEEE";
    }
    else {
      // Reading the static table through this gives the same entry no matter which instance is
      // asked.
      return this.cardMessages[key];
    }
  }

  public String[] getLabels() {
    // Returns the static array itself rather than a copy, so all callers share one table and
    // changing an element alters it for every instance. Index 25 holds the Latin word Messenger.
    return this.emotionNames;
  }

  public final String getValue(int key) {
    // The check uses the table's own length, so a label appended at the end becomes reachable
    // without touching this method; larger keys get EEEE.
    if (key >= this.uiLabels.length) {
      return "EEEE";
    }
    else {
      // Positions match the other language classes. getValue(52) returns 確定, the confirm label,
      // and getValue(33) returns the says text with its leading space, which callers receive
      // unchanged.
      return this.uiLabels[key];
    }
  }

  /**
   * Nothing to initialise, since every text sits in a static table.
   */
  public trichinese() {
  }
}
