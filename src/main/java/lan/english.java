/*
 * Supplies the program's English text through the TextSource type it extends, using the same three
 * position-indexed tables as the Spanish class: emotion names, card messages, and interface and
 * help labels. getLabel reads card messages, getValue reads interface labels, and getLabels
 * returns the emotion array whole. The entries must stay in the same order as the Spanish tables,
 * because callers pass the same number whichever language is active. Keys at or beyond a table's
 * length yield "EEEE".
 */
package lan;

import unnamed.TextSource;

/**
 * Carries no per-instance state: the tables are static constants shared by all instances, so
 * creating one costs nothing beyond the object itself.
 */
public class english
    extends TextSource {
  /**
   * Seventy emotion names in a fixed order matching the Spanish table position for position; index
   * 69, the last, is the cancel label, not an emotion.
   */
  public static final String[] emotionNames = {
      "Smile", "Open-mouthed", "Wink", "Surprised", "Tongue out", "Hot",
      "Angry", "Confused", "Embarrassed", "Sad", "Crying", "Disappointed",
      "Angel", "Baring teeth", "Nerd", "Sick", "Party", "Sleepy", "Thinking",
      "Don't tell anyone", "Secret telling", "Sarcastic", "Eye-rolling",
      "Red heart", "Broken heart", "Messenger", "Cat face", "Dog face",
      "Snail", "Black Sheep", "Sleeping half-moon", "Star", "Sun", "Rainbow",
      "Left hug", "Right hug", "Red lips", "Red rose", "Wilted rose", "Clock",
      "Gift with a bow", "Birthday cake", "Camera", "Light bulb",
      "Coffee cup", "Telephone receiver", "Mobile Phone", "Auto",
      "Airplane", "Computer", "Money", "Filmstrip", "Note", "Pizza",
      "Soccer ball", "E-mail", "Boy", "Girl", "Island with a palm tree",
      "Umbrella", "Thumbs up", "Thumbs down", "Beer mug", "Martini glass",
      "Plate", "Stormy cloud", "Lightning", "Vampire bat", "Devil", "Cancel"
  };

  /**
   * Fifteen card messages, reached by getLabel at keys 0 to 14; size returns this count and no
   * other table's, so it bounds card-message keys only.
   */
  public static final String[] cardMessages = {
      "Good Luck.", "Happy Birthday! May all your dreams come true!",
      "Thinking of you always.",
      "Hi, how are you? I haven't seen you around lately. When do you have time for a cup of coffee with me?",
      "I didn't mean it on that day. I am so sorry about it. Please don't mind.",
      "Take good care. Let's keep in touch.",
      "Thanks a lot. I really appreciate your help. I will be there for you when you need help.",
      "Relax! Don't worry about anything.",
      "It's getting cold. Take care and stay healthy.",
      "Did anything happen to you? I have been waiting you for ages. Where are you now? When will you be here?",
      "I am so happy when I am with you.",
      "Thanks for your kindness. I really do appreciate your support.",
      "I arrived home safely; good night!",
      "Don't be moody. Let's talk about it. No need fighting one another",
      "Congratulations!"

  };

  /**
   * Interface and help strings read by getValue, in an order callers rely on: labels, statuses and
   * errors, then the multi-line help pages, then registration prompts, ending with the language
   * name and the licence text. Spaces at the edges are part of the values, for example the leading
   * space in " says:" and " participants in this chat session." and the trailing space in "Do you
   * want to delete ", so text joined on either side stays separated.
   */
  public static final String[] uiLabels = {
      "left the conversation.", "appears to be offline and may not to reply messages", "MSN Login",
      "Quick Login", "Logout", "Accounts", "Block", "Unblock", "New contact",
      "Delete contact", "Cancel login", "Set status", "About", "Configuration",
      "Login using ", "MSN Account", "Account:",
      "Password:",
      "Delete a Contact",
      "Do you want to delete ",
      "Network or username / password error!",
      "User name error!",
      "Network error!", "Unknown error!", "Server is unavailable!",
      "Server too busy!", "Account not yet verified!", "Security Error",
      "Please give the access right to the internet.",
      "quick login using ", "Error", "Disconnected!", "Chat", " says:", "joined the conversation.",
      "Online", "Offline", "Invisible", "Busy", "Idle", "Be Right Back", "Away",
      "On The Phone",
      "Out To Lunch", "Back", "Login setting", "Username:",
      "Password:",
      "Sign in me automatically", "YES", "NO", "Saved accounts", "OK",
      "Cancel", "Help","Clear input", "Account Error", "Please input account name",
      "Please input password", "Send","Close", "Return", "Invite",
      "Emotion", "Freq. used phrase", "Participants Info.",
      "Nobody in this chat room, message can't be transmitted",
      "The primary contact is offline, can't invite any one to this chat room",
      "Chatroom select", "Please select a chat room", "New one and one chat",
      "Frequently used phrases",
      "Please choose one of the phrases.", "Add phrase", "Delete phrase",
      "Add a new phrase",
      "Please input text", "Appear Offline", "Emotion table",
      "Add a Contact",
      "Please type your contact's complete e-mail address",
      "There are no participants in this chat session.",
      " participants in this chat session.", "System configuration",
      "Sound when incoming message", "On", "Off", "My status", "Please set status.",

      // help information
      "Main Screen\n\n"
      + "The main screen shows the contact list and groups.\n"
      + "The icon next to the contact person shows current status.\n"
      + "You can chat with contact persons shown as online.\n"
      + "Select any contact person and then press OK to get into \"Chat Screen\".\n"
      + "You can also block/unblock any contact from Options menu.\n"
      + "Use vertical arrow keys to expand/collapse a group and press OK.\n"
      + "Choose your current status from \"Set Status\".\n"
      + "Select \"Add\" or \"Delete\" from Options menu to add/delete contacts.\n"
      + "Choose \"Logout\" to logout X-messenger.",
      "Chat Screen\n\n"
      + "The chat screen is divided into 2 sections: the upper is chat history, the lower is for entering message.\n"
      + "Use vertical arrow keys to scrolls up and down in the chat history.\n"
      + "Just enter new message and press \"Send\" from Options menu to send to chat.\n"
      + "Return to Main Screen temporarily without closing current chat by choosing \"Return\" from Options menu.\n"
      + "Press \"Exit\" to end the conversation and the chat history will be deleted to free memory.",
      "Account Setting\n\n"
      + "You edit and save your account login and password on this screen.\n"
      + "By setting up an account to default login account, you can use \"Quick Login\" to log on the system next time.\n"
      + "You can also choose any account listed and press OK to login selected account.\n",

      "Frequently Used Phrases\n\n"
      + "Use vertical arrow keys to scrolls up and down for predefined phrase you like to use. Pressing OK will bring the line down for editing in the chat screen.\n"
      + "To add new phrase, choose \"Add\" from Options menu.\n"
      + "To delete unused phrase, choose \"Delete\" from Options menu to free memory.",
      "Invite User\n\n"
      + "When you choose \"Invite User\", X-messenger will list all contacts currently on-line. You add any number of persons to a conversation at the same time.",
      "Emotions\n\n"
      + "Choose emotion icons from this Emotions screen. The icons will be seen on the chat screen.",
      "Configuration\n\n"
      + "Select which languages to use for the default entries and navigation menus.\n"+
      "You can also set sound on/off for receiving messages.",
      "Opening Screen\n\n"
      + "Choose \"Quick Login\" to log on the system with the default account.\n"
      + "Select \"Login\" from Options menu to setup login account.\n\n"
      +
      "To make sure X-messenger can access network, please go to \"Application manager \" on the phone main menu, choose X-messenger and select \"always online\" for \"Connectivity\" under \"Setting\".",

      "Nickname",

      "When you register your version of X-Messenger your information will be kept confidential and not be revealed to any third party. By registering you will be able to receive great discounts on new and exciting applications from Brightfield sent to your email.\nJust enter your information and press 'Submit'",
      "Submit",
      "Registration",
      "Name:", "Country:", "Email:", "Age:",
      "Would you like to receive info. from Brightfield on new product launched?",
      "May we email you special offers?",
      "Please input name.",
      "Please input country.", "Please input email address.",
      "Please input age.",
      "Auto-login if connection lost",
      "Close chat",
      "Language",
      "English",
      "licensed to "
  };
  /**
   * Returns the card-message count, 15, not the length of the emotion or interface tables.
   */
  public final int size() {
    return cardMessages.length;
  }

  /**
   * Returns the card message at the given position; key 0 gives the good-luck message and key 15
   * or above gives "EEEE".
   */
  public final String getLabel(int key) {
    // The check covers only the upper end; a negative key reaches the array access and throws
    // ArrayIndexOutOfBoundsException.
    if (key >= this.cardMessages.length) {
      // Fixed marker returned for any key past the end, so callers get text instead of an
      // exception.
      return "EEEE";
    }
    else {
      return this.cardMessages[key];
    }
  }

  /**
   * Hands back the static emotion array itself, so elements a caller overwrites change for every
   * instance of this class.
   */
  public String[] getLabels() {
    return this.emotionNames;
  }

  /**
   * Returns the interface string at the given position, for example key 0 gives "left the
   * conversation."; keys equal to or above the table length give "EEEE", and negative keys throw
   * ArrayIndexOutOfBoundsException.
   */
  public final String getValue(int key) {
    if (key >= this.uiLabels.length) {
      return "EEEE";
    }
    else {
      return this.uiLabels[key];
    }
  }

  /**
   * Creates an instance with nothing to initialise; all lookups read the static tables.
   */
  public english() {
  }
}
