/*
 * Tests for a static Turing-machine parser, covering its lexer, syntax tree, error recovery and
 * instruction table. Each test feeds text through input, and most then call parse. parse captures
 * anything the parser prints while it runs. The tree is then flattened to a string by tree, and
 * the table by table. Because printed and the parser's table are static, assertions on them only
 * reflect the most recent parse.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;

public class TuringMachineTest {
  /**
   * Stays true for the rest of the JVM run, so every test after the first reuses the parser
   * through ReInit.
   */
  private static boolean constructed;
  /**
   * Replaced on each parse call, so it holds only that parse's output.
   */
  private static ByteArrayOutputStream printed;

  /** The parser is static, as main uses it: constructed once, then ReInit for each input. */
  private static void input(String text) {
    ByteArrayInputStream in = new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    if (constructed) {
      TuringMachine.ReInit(in, "UTF-8");
    } else {
      new TuringMachine(in, "UTF-8");
      constructed = true;
    }
  }

  /** Parses text, keeping what the parser prints in printed. */
  private static SimpleNode parse(String text) throws ParseException {
    input(text);
    printed = new ByteArrayOutputStream();
    PrintStream out = System.out;
    // Autoflush makes each println land in the buffer at once; the finally block restores the real
    // stream even when a ParseException escapes.
    System.setOut(new PrintStream(printed, true));
    try {
      return TuringMachine.turingMachine();
    } finally {
      System.setOut(out);
    }
  }

  /** The tree as node names, with each value after its name and the children in brackets. */
  private static String tree(Node node) {
    SimpleNode n = (SimpleNode) node;
    // For example, a STATE node holding 1 renders as "STATE 1", while a node with a null value
    // renders as just its name.
    String s = n.jjtGetValue() == null ? n.toString() : n + " " + n.jjtGetValue();
    for (int i = 0; i < n.jjtGetNumChildren(); i++) {
      s += (i == 0 ? "(" : ", ") + tree(n.jjtGetChild(i));
    }
    // The closing bracket is added only when a child opened one, so a childless MOVE stays "MOVE".
    return n.jjtGetNumChildren() == 0 ? s : s + ")";
  }

  /** The table as state, type and value of each entry. */
  private static String table() {
    String s = "";
    for (STC e : TuringMachine.table) {
      s += e.state + " " + e.type + " " + e.value + "; ";
    }
    return s;
  }

  private static String example() throws Exception {
    // The path is resolved against the working directory, so tests must run from the project root.
    return new String(Files.readAllBytes(Paths.get("examples/flip.tm")), StandardCharsets.UTF_8);
  }

  @Test
  public void exampleParsesIntoCardsAndLines() throws Exception {
    SimpleNode root = parse(example());
    assertEquals("TURINGMACHINE(CARD(STATE 1, LINE(READ 0, WRITE 1, MOVE right, JUMP 1),"
        + " LINE(READ 1, WRITE 0, MOVE right, JUMP 1), LINE(READ _, WRITE _, MOVE left, END)))", tree(root));
  }

  @Test
  public void lexerReturnsKindsAndSkipsBracketsAndStrayCharacters() {
    input("State 12 { read _, write a; move left ( ) [ ] @ right jump end }");
    String tokens = "";
    // The loop ends at the EOF token, so no EOF entry appears in the result.
    for (Token t = TuringMachine.getNextToken(); t.kind != TuringMachineConstants.EOF; t = TuringMachine.getNextToken()) {
      tokens += t.kind + ":" + t.image + " ";
    }
    // Parentheses, square brackets and "@" produce no tokens, and left and right share kind 11.
    assertEquals("13:State 10:12 14:{ 16:read 12:_ 22:, 17:write 12:a 21:; 18:move 11:left 11:right 19:jump 20:end 15:} ", tokens);
  }

  @Test
  public void lexerReportsUnmatchableCharacterWithLineAndColumn() {
    input("read\n  \u4e2d _");
    // This call consumes "read", so the next call reaches the unmatchable character.
    TuringMachine.getNextToken();
    try {
      TuringMachine.getNextToken();
      fail();
    } catch (TokenMgrError e) {
      assertTrue(e.getMessage(), e.getMessage().contains("line 2, column 3"));
    }
  }

  @Test
  public void syntaxErrorInLineIsPrintedAndSkippedToItsSemicolon() throws ParseException {
    SimpleNode root = parse("State 1 { read 0, write 1, move up, jump 2; read 1, write 0, move left, end; }");
    // The broken line keeps what parsed before "up" and ends in error_skipto, and the next line
    // parses normally.
    assertEquals("TURINGMACHINE(CARD(STATE 1, LINE(READ 0, WRITE 1, MOVE, error_skipto), LINE(READ 1, WRITE 0, MOVE left, END)))", tree(root));
    assertTrue(printed.toString(), printed.toString().contains("line 1, column 33.\nWas expecting:\n    <DIRECTION>"));
  }

  @Test
  public void lexicalErrorInLineIsPrintedAndSkippedToItsSemicolon() throws ParseException {
    // Column 16 is where the unmatchable character sits after "read ".
    SimpleNode root = parse("State 1 { read \u4e2d, write 1, move left, end; read 1, write 0, move left, end; }");
    assertEquals("TURINGMACHINE(CARD(STATE 1, LINE(READ, tokenerror_skipto), LINE(READ 1, WRITE 0, MOVE left, END)))", tree(root));
    assertTrue(printed.toString(), printed.toString().contains("Lexical error at line 1, column 16."));
  }

  @Test(expected = ParseException.class)
  public void missingCardEndIsAParseException() throws ParseException {
    // The first card never closes with a brace, so the second "State" is not recovered from and
    // the exception propagates.
    parse("State 1 { read 0, write 1, move left, end; State 2 { read 1, write 0, move left, end; }");
  }

  @Test
  public void exampleTableListsInstructionsInSourceOrder() throws Exception {
    parse(example());
    // The end entry has an empty value, which yields "1 end ;" with a space before the semicolon.
    assertEquals("1 read 0; 1 write 1; 1 move right; 1 jump 1; 1 read 1; 1 write 0; 1 move right; 1 jump 1; "
        + "1 read _; 1 write _; 1 move left; 1 end ; ", table());
  }

  @Test
  public void stateOutOfIntRangeIsReportedAndItsCardNotRecorded() throws ParseException {
    // 99999999999 exceeds the int maximum of 2147483647, and column 7 is where the number starts.
    parse("State 99999999999 { read 0, write 1, move left, end; } State 2 { read 1, write 0, move right, end; }");
    assertTrue(printed.toString(), printed.toString().contains("State 99999999999 at line 1, column 7"));
    assertEquals("2 read 1; 2 write 0; 2 move right; 2 end ; ", table());
  }
}
