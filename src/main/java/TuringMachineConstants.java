/**
 * Declares integer token kinds for a Turing machine description language, plus a DEFAULT value and
 * printable text for each kind.
 */
public interface TuringMachineConstants {

  int EOF = 0;
  int INVALIDINPUT = 9;
  int INTEGER = 10;
  int DIRECTION = 11;
  int SYMBOL = 12;
  int STATE_KEYWORD = 13;
  int CARD_BEG_KEYWORD = 14;
  int CARD_END_KEYWORD = 15;
  int READ_KEYWORD = 16;
  int WRITE_KEYWORD = 17;
  int MOVE_KEYWORD = 18;
  int JUMP_KEYWORD = 19;
  int END_KEYWORD = 20;
  int SEMICOLON = 21;
  int COMMA = 22;
  int NOTANUMBER = 23;

  int DEFAULT = 0;

  /**
   * Indexed by token kind, so tokenImage[SEMICOLON] is the quoted ";"; entries 1 to 8 cover
   * spaces, line breaks, tabs and brackets, which have no named constant.
   */
  String[] tokenImage = {
    "<EOF>",
    "\" \"",
    "\"\\n\"",
    "\"\\t\"",
    "\"\\r\"",
    "\"(\"",
    "\")\"",
    "\"[\"",
    "\"]\"",
    "<INVALIDINPUT>",
    "<INTEGER>",
    "<DIRECTION>",
    "<SYMBOL>",
    "\"State\"",
    "\"{\"",
    "\"}\"",
    "\"read\"",
    "\"write\"",
    "\"move\"",
    "\"jump\"",
    "\"end\"",
    "\";\"",
    "\",\"",
    "<NOTANUMBER>",
  };

}
