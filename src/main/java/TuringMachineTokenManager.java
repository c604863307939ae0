/*
 * Splits the character stream into tokens for the Turing machine grammar, keeping all lexer state
 * in static fields, so only one token manager can be live at a time. getNextToken marks a token
 * start and calls jjMoveStringLiteralDfa0_0, which follows fixed keywords and punctuation one
 * character per method level and hands over to jjMoveNfa_0 when no literal can complete. The NFA
 * records the longest accepted match in jjmatchedKind and jjmatchedPos. Characters read past that
 * match are pushed back, and kinds flagged in jjtoToken are returned while the others are dropped
 * and the loop reads on. A constructor or ReInit must set input_stream before any token is
 * requested.
 */
import java.io.IOException;
import java.io.PrintStream;

public class TuringMachineTokenManager implements TuringMachineConstants {
   public static PrintStream debugStream;

   public static void setDebugStream(PrintStream stream) {
      debugStream = stream;
   }

   /**
    * On a keyword prefix that failed or hit end of input, this decides whether the text read so
    * far counts as a SYMBOL. It returns an NFA start state: 5 after the 'r' of "read", otherwise
    * -1.
    */
   private static final int jjStopStringLiteralDfa_0(int pos, long active0) {
      switch (pos) {
         case 0:
            if ((active0 & 1974272L) != 0L) {
               jjmatchedKind = SYMBOL;
               return -1;
            }

            if ((active0 & 65536L) != 0L) {
               jjmatchedKind = SYMBOL;
               return 5;
            }

            return -1;
         case 1:
            if ((active0 & 2039808L) != 0L) {
               // A SYMBOL match is recorded only while no match beyond position 0 exists, so the
               // single first character stays the fallback.
               if (jjmatchedPos == 0) {
                  jjmatchedKind = SYMBOL;
                  jjmatchedPos = 0;
               }

               return -1;
            }

            return -1;
         case 2:
            if ((active0 & 2039808L) != 0L) {
               if (jjmatchedPos == 0) {
                  jjmatchedKind = SYMBOL;
                  jjmatchedPos = 0;
               }

               return -1;
            }

            return -1;
         case 3:
            // The 1048576L bit, started by 'e' in jjMoveStringLiteralDfa0_0, is left out of this
            // mask because that literal completes at position 2.
            if ((active0 & 991232L) != 0L) {
               if (jjmatchedPos == 0) {
                  jjmatchedKind = SYMBOL;
                  jjmatchedPos = 0;
               }

               return -1;
            }

            return -1;
         default:
            return -1;
      }
   }

   /**
    * Records the fallback match through jjStopStringLiteralDfa_0, then continues the NFA on the
    * character already in curChar, at position pos + 1. Example "rx": 'x' breaks "read" in
    * jjMoveStringLiteralDfa1_0, the stop method sets SYMBOL and returns 5, state 5 finds no 'i'
    * and adds nothing, so 2 is returned and getNextToken backs up one character, leaving a
    * one-character SYMBOL.
    */
   private static final int jjStartNfa_0(int pos, long active0) {
      return jjMoveNfa_0(jjStopStringLiteralDfa_0(pos, active0), pos + 1);
   }

   /**
    * Returns the count of characters consumed, pos + 1. Because that equals jjmatchedPos + 1,
    * getNextToken backs up nothing for a completed literal.
    */
   private static int jjStopAtPos(int pos, int kind) {
      jjmatchedKind = kind;
      jjmatchedPos = pos;
      return pos + 1;
   }

   /**
    * Dispatches on the first character, which BeginToken has already read. Single characters end
    * the token at once. A keyword's first letter starts a set of candidate literal bits, one bit
    * per literal, carried through the later levels. Any other character, 'l' included, goes
    * straight to NFA state 0.
    */
   private static int jjMoveStringLiteralDfa0_0() {
      switch (curChar) {
         case '\t':
            return jjStopAtPos(0, 3);
         case '\n':
            return jjStopAtPos(0, 2);
         case '\r':
            return jjStopAtPos(0, 4);
         case ' ':
            return jjStopAtPos(0, 1);
         case '(':
            return jjStopAtPos(0, 5);
         case ')':
            return jjStopAtPos(0, 6);
         case ',':
            return jjStopAtPos(0, COMMA);
         case ';':
            return jjStopAtPos(0, SEMICOLON);
         case 'S':
            return jjMoveStringLiteralDfa1_0(8192L);
         case '[':
            return jjStopAtPos(0, 7);
         case ']':
            return jjStopAtPos(0, 8);
         case 'e':
            return jjMoveStringLiteralDfa1_0(1048576L);
         case 'j':
            return jjMoveStringLiteralDfa1_0(524288L);
         case 'm':
            return jjMoveStringLiteralDfa1_0(262144L);
         case 'r':
            return jjMoveStringLiteralDfa1_0(65536L);
         case 'w':
            return jjMoveStringLiteralDfa1_0(131072L);
         case '{':
            return jjStopAtPos(0, CARD_BEG_KEYWORD);
         case '}':
            return jjStopAtPos(0, CARD_END_KEYWORD);
         default:
            return jjMoveNfa_0(0, 0);
      }
   }

   /**
    * On end of input only the fallback is recorded, and 1 character is reported as consumed. Each
    * case names one candidate bit, and the next level ANDs it with the carried set. So 'w'
    * followed by 'e' gives 131072L & 65536L = 0, and the NFA takes over.
    */
   private static int jjMoveStringLiteralDfa1_0(long active0) {
      try {
         curChar = input_stream.readChar();
      } catch (IOException e) {
         jjStopStringLiteralDfa_0(0, active0);
         return 1;
      }

      switch (curChar) {
         case 'e':
            return jjMoveStringLiteralDfa2_0(active0, 65536L);
         case 'n':
            return jjMoveStringLiteralDfa2_0(active0, 1048576L);
         case 'o':
            return jjMoveStringLiteralDfa2_0(active0, 262144L);
         case 'r':
            return jjMoveStringLiteralDfa2_0(active0, 131072L);
         case 't':
            return jjMoveStringLiteralDfa2_0(active0, 8192L);
         case 'u':
            return jjMoveStringLiteralDfa2_0(active0, 524288L);
         default:
            return jjStartNfa_0(0, active0);
      }
   }

   private static int jjMoveStringLiteralDfa2_0(long old0, long active0) {
      long remaining;
      // An empty intersection means the second character fit no literal that was still alive, so
      // the NFA resumes from position 0 with the old set as fallback.
      if ((remaining = active0 & old0) == 0L) {
         return jjStartNfa_0(0, old0);
      } else {
         try {
            curChar = input_stream.readChar();
         } catch (IOException e) {
            jjStopStringLiteralDfa_0(1, remaining);
            return 2;
         }

         switch (curChar) {
            case 'a':
               // 73728L is 65536L + 8192L: the literal begun with 'r','e' and the one begun with
               // 'S','t' both take 'a' as their third character. The AND keeps whichever of them
               // is carried.
               return jjMoveStringLiteralDfa3_0(remaining, 73728L);
            case 'd':
               // 'd' completes the literal only if the 'e','n' bit survived. Otherwise the break
               // falls through to the NFA fallback below.
               if ((remaining & 1048576L) != 0L) {
                  return jjStopAtPos(2, END_KEYWORD);
               }
               break;
            case 'i':
               return jjMoveStringLiteralDfa3_0(remaining, 131072L);
            case 'm':
               return jjMoveStringLiteralDfa3_0(remaining, 524288L);
            case 'v':
               return jjMoveStringLiteralDfa3_0(remaining, 262144L);
         }

         // Any third character that continues no surviving literal ends up here.
         return jjStartNfa_0(1, remaining);
      }
   }

   private static int jjMoveStringLiteralDfa3_0(long old0, long active0) {
      long remaining;
      if ((remaining = active0 & old0) == 0L) {
         return jjStartNfa_0(1, old0);
      } else {
         try {
            curChar = input_stream.readChar();
         } catch (IOException e) {
            jjStopStringLiteralDfa_0(2, remaining);
            return 3;
         }

         switch (curChar) {
            case 'd':
               if ((remaining & 65536L) != 0L) {
                  // A keyword ends the token as soon as its last character is read, without
                  // looking at the character after it.
                  return jjStopAtPos(3, READ_KEYWORD);
               }
               break;
            case 'e':
               if ((remaining & 262144L) != 0L) {
                  return jjStopAtPos(3, MOVE_KEYWORD);
               }
               break;
            case 'p':
               if ((remaining & 524288L) != 0L) {
                  return jjStopAtPos(3, JUMP_KEYWORD);
               }
               break;
            case 't':
               // 139264L is 131072L + 8192L: both the 'w','r','i' literal and the 'S','t','a'
               // literal have 't' as their fourth character.
               return jjMoveStringLiteralDfa4_0(remaining, 139264L);
         }

         return jjStartNfa_0(2, remaining);
      }
   }

   private static int jjMoveStringLiteralDfa4_0(long old0, long active0) {
      long remaining;
      if ((remaining = active0 & old0) == 0L) {
         return jjStartNfa_0(2, old0);
      } else {
         try {
            curChar = input_stream.readChar();
         } catch (IOException e) {
            jjStopStringLiteralDfa_0(3, remaining);
            return 4;
         }

         // If 'e' completes neither surviving literal, control falls through from case 'e' into
         // default.
         switch (curChar) {
            case 'e':
               if ((remaining & 8192L) != 0L) {
                  return jjStopAtPos(4, STATE_KEYWORD);
               }

               if ((remaining & 131072L) != 0L) {
                  return jjStopAtPos(4, WRITE_KEYWORD);
               }
            default:
               return jjStartNfa_0(3, remaining);
         }
      }
   }

   /**
    * Adds a state to the next set at most once per character round. jjrounds stamps each state
    * with the current jjround, so a second add in the same round is dropped.
    */
   private static void jjCheckNAdd(int state) {
      if (jjrounds[state] != jjround) {
         jjstateSet[jjnewStateCnt++] = state;
         jjrounds[state] = jjround;
      }
   }

   private static void jjAddStates(int start, int end) {
      do {
         jjstateSet[jjnewStateCnt++] = jjnextStates[start];
      } while(start++ != end);

   }

   private static void jjCheckNAddTwoStates(int state1, int state2) {
      jjCheckNAdd(state1);
      jjCheckNAdd(state2);
   }

   // Runs the NFA for non-literal tokens; the state set alternates between the two halves of jjstateSet.
   private static int jjMoveNfa_0(int startState, int curPos) {
      // The current state set sits in slots [startsAt, stateIndex). New states are written from
      // jjnewStateCnt, which starts at 12, the other half of the 24-slot array.
      int startsAt = 0;
      jjnewStateCnt = 12;
      int stateIndex = 1;
      jjstateSet[0] = startState;
      // Integer.MAX_VALUE means no state accepted this character. Each "kind > X" test keeps the
      // smallest kind constant, so that kind wins when several states accept.
      int kind = Integer.MAX_VALUE;

      while(true) {
         // jjround advances once per character. Before it can wrap, ReInitRounds resets every
         // stamp, so an old stamp can never equal the new round.
         if (++jjround == Integer.MAX_VALUE) {
            ReInitRounds();
         }

         long charBit;
         int vectorIndex;
         // Characters below 64 test 1L << curChar. Characters from 64 to 127 test their low six
         // bits. Higher characters index jjbitVec0 by (curChar & 255) >> 6, which is 2 or 3 when
         // the low byte is 128–255.
         if (curChar < '@') {
            charBit = 1L << curChar;

            do {
               // States are popped from the top of the current set down to startsAt. New states
               // only go into the other half, so popping never sees them in the same round.
               switch (jjstateSet[--stateIndex]) {
                  case 0:
                     if ((0xfc00ffffffffffffL & charBit) != 0L) {
                        if (kind > NOTANUMBER) {
                           kind = NOTANUMBER;
                        }
                     } else if ((287948901175001088L & charBit) != 0L && kind > SYMBOL) {
                        kind = SYMBOL;
                     }

                     if ((0xf400efffffffffffL & charBit) != 0L) {
                        if (kind > INVALIDINPUT) {
                           kind = INVALIDINPUT;
                        }
                     } else if ((287948901175001088L & charBit) != 0L) {
                        if (kind > INTEGER) {
                           kind = INTEGER;
                        }

                        jjCheckNAdd(1);
                     }
                     break;
                  case 1:
                     if ((287948901175001088L & charBit) != 0L) {
                        if (kind > INTEGER) {
                           kind = INTEGER;
                        }

                        jjCheckNAdd(1);
                     }
                     break;
                  case 10:
                     if ((287948901175001088L & charBit) != 0L && kind > SYMBOL) {
                        kind = SYMBOL;
                     }
                     break;
                  case 11:
                     if ((0xfc00ffffffffffffL & charBit) != 0L && kind > NOTANUMBER) {
                        kind = NOTANUMBER;
                     }
               }
            } while(stateIndex != startsAt);
         } else if (curChar < 128) {
            charBit = 1L << (curChar & 63);

            do {
               switch (jjstateSet[--stateIndex]) {
                  case 0:
                     if (kind > NOTANUMBER) {
                        kind = NOTANUMBER;
                     }

                     if ((576460745995190270L & charBit) != 0L) {
                        if (kind > SYMBOL) {
                           kind = SYMBOL;
                        }
                     } else if ((0xd0000001f8000001L & charBit) != 0L && kind > INVALIDINPUT) {
                        kind = INVALIDINPUT;
                     }

                     // 'l' and 'r' start the two chains that accept DIRECTION. "left" goes 8, 7,
                     // then 2 on 'f', and 't' accepts at position 3. "right" goes 5, 4, 3, then 2
                     // on 'h', and 't' accepts at position 4.
                     if (curChar == 'l') {
                        jjstateSet[jjnewStateCnt++] = 8;
                     } else if (curChar == 'r') {
                        jjstateSet[jjnewStateCnt++] = 5;
                     }
                     break;
                  case 2:
                     if (curChar == 't' && kind > DIRECTION) {
                        kind = DIRECTION;
                     }
                     break;
                  case 3:
                     if (curChar == 'h') {
                        jjCheckNAdd(2);
                     }
                     break;
                  case 4:
                     if (curChar == 'g') {
                        jjstateSet[jjnewStateCnt++] = 3;
                     }
                     break;
                  case 5:
                     if (curChar == 'i') {
                        jjstateSet[jjnewStateCnt++] = 4;
                     }
                     break;
                  case 6:
                     if (curChar == 'r') {
                        jjstateSet[jjnewStateCnt++] = 5;
                     }
                     break;
                  case 7:
                     if (curChar == 'f') {
                        jjCheckNAdd(2);
                     }
                     break;
                  case 8:
                     if (curChar == 'e') {
                        jjstateSet[jjnewStateCnt++] = 7;
                     }
                     break;
                  case 9:
                     if (curChar == 'l') {
                        jjstateSet[jjnewStateCnt++] = 8;
                     }
                     break;
                  case 10:
                     if ((576460745995190270L & charBit) != 0L && kind > SYMBOL) {
                        kind = SYMBOL;
                     }
                     break;
                  case 11:
                     if (kind > NOTANUMBER) {
                        kind = NOTANUMBER;
                     }
               }
            } while(stateIndex != startsAt);
         } else {
            vectorIndex = (curChar & 255) >> 6;
            charBit = 1L << (curChar & 63);

            do {
               switch (jjstateSet[--stateIndex]) {
                  case 0:
                     if ((jjbitVec0[vectorIndex] & charBit) != 0L && kind > INVALIDINPUT) {
                        kind = INVALIDINPUT;
                     }

                     if ((jjbitVec0[vectorIndex] & charBit) != 0L && kind > NOTANUMBER) {
                        kind = NOTANUMBER;
                     }
                     break;
                  case 11:
                     if ((jjbitVec0[vectorIndex] & charBit) != 0L && kind > NOTANUMBER) {
                        kind = NOTANUMBER;
                     }
               }
            } while(stateIndex != startsAt);
         }

         // The match is stored at the position of this character. Later accepting characters
         // overwrite it, so the longest accepted prefix wins.
         if (kind != Integer.MAX_VALUE) {
            jjmatchedKind = kind;
            jjmatchedPos = curPos;
            kind = Integer.MAX_VALUE;
         }

         ++curPos;
         // Swaps the halves. stateIndex becomes the end of the set just filled, startsAt toggles
         // between 0 and 12, and the next fill starts in the half just consumed. Example: after
         // the first round with one new state, stateIndex = 13, jjnewStateCnt = 0 and startsAt =
         // 12. The loop stops when the new set is empty, that is when the two sides are equal.
         if ((stateIndex = jjnewStateCnt) == (startsAt = 12 - (jjnewStateCnt = startsAt))) {
            return curPos;
         }

         try {
            curChar = input_stream.readChar();
         } catch (IOException e) {
            // At end of input the NFA stops, and any match recorded so far stands.
            return curPos;
         }
      }
   }

   protected static Token jjFillToken() {
      // Literal kinds take their fixed image from jjstrLiteralImages. Kinds with a null entry take
      // the matched text from the stream.
      Token token = Token.newToken(jjmatchedKind, jjstrLiteralImages[jjmatchedKind] == null ? input_stream.GetImage() : jjstrLiteralImages[jjmatchedKind]);
      token.beginLine = input_stream.getBeginLine();
      token.beginColumn = input_stream.getBeginColumn();
      token.endLine = input_stream.getEndLine();
      token.endColumn = input_stream.getEndColumn();
      return token;
   }

   /**
    * Each pass starts a new token. The loop repeats only for a matched kind whose jjtoToken bit is
    * clear, so that match is dropped and the next token is read.
    */
   public static Token getNextToken() {
      while(true) {
         int curPos;
         try {
            curChar = input_stream.BeginToken();
         } catch (IOException e) {
            jjmatchedKind = EOF;
            jjmatchedPos = -1;
            return jjFillToken();
         }

         // These sentinels let the code below tell "nothing matched" apart from any real match.
         jjmatchedKind = Integer.MAX_VALUE;
         jjmatchedPos = 0;
         curPos = jjMoveStringLiteralDfa0_0();
         if (jjmatchedKind == Integer.MAX_VALUE) {
            // nothing matched: report a lexical error at the current position
            int errorLine = input_stream.getEndLine();
            int errorColumn = input_stream.getEndColumn();
            String errorAfter = null;
            boolean eofSeen = false;

            try {
               // Reads one character ahead only to test for end of input. backup(1) puts that
               // character back.
               input_stream.readChar();
               input_stream.backup(1);
            } catch (IOException e) {
               eofSeen = true;
               // At end of input the reported position moves past the offending character: one
               // column on, or to column 0 of the next line after a line break.
               errorAfter = curPos <= 1 ? "" : input_stream.GetImage();
               if (curChar != '\n' && curChar != '\r') {
                  ++errorColumn;
               } else {
                  ++errorLine;
                  errorColumn = 0;
               }
            }

            if (!eofSeen) {
               input_stream.backup(1);
               // The text before the error is reported only when more than one character was
               // consumed.
               errorAfter = curPos <= 1 ? "" : input_stream.GetImage();
            }

            throw new TokenMgrError(eofSeen, curLexState, errorLine, errorColumn, errorAfter, curChar, TokenMgrError.LEXICAL_ERROR);
         }

         // Returns the characters read beyond the match to the stream. Example: curPos 5 with
         // jjmatchedPos 2 backs up 2.
         if (jjmatchedPos + 1 < curPos) {
            input_stream.backup(curPos - (jjmatchedPos + 1));
         }

         // jjmatchedKind >> 6 picks the word of jjtoToken and jjmatchedKind & 63 picks the bit
         // within it.
         if ((jjtoToken[jjmatchedKind >> 6] & 1L << (jjmatchedKind & 63)) != 0L) {
            return jjFillToken();
         }
      }
   }

   public TuringMachineTokenManager(SimpleCharStream stream) {
      // A non-null input_stream is what marks an earlier construction, since every field is
      // static.
      if (input_stream != null) {
         throw new TokenMgrError("ERROR: Second call to constructor of static lexer. You must use ReInit() to initialize the static variables.", TokenMgrError.STATIC_LEXER_ERROR);
      } else {
         input_stream = stream;
      }
   }

   /**
    * Unlike the one-argument constructor, this one does not reject an existing stream: ReInit
    * replaces it, and SwitchTo then checks the state. If SwitchTo throws, the stream has already
    * been replaced.
    */
   public TuringMachineTokenManager(SimpleCharStream stream, int lexState) {
      this.ReInit(stream);
      SwitchTo(lexState);
   }

   public static void ReInit(SimpleCharStream stream) {
      jjnewStateCnt = 0;
      jjmatchedPos = 0;
      curLexState = defaultLexState;
      input_stream = stream;
      ReInitRounds();
   }

   /**
    * Sets every stamp to Integer.MIN_VALUE and jjround one above it. The first ++jjround in
    * jjMoveNfa_0 therefore gives a value no stamp holds. The 12 slots cover NFA states 0 through
    * 11.
    */
   private static void ReInitRounds() {
      jjround = -2147483647;
      int i = 12;

      while(i-- > 0) {
         jjrounds[i] = Integer.MIN_VALUE;
      }

   }

   public static void ReInit(SimpleCharStream stream, int lexState) {
      ReInit(stream);
      SwitchTo(lexState);
   }

   public static void SwitchTo(int lexState) {
      // Only lexical state 0 passes this test.
      if (lexState < 1 && lexState >= 0) {
         curLexState = lexState;
      } else {
         throw new TokenMgrError("Error: Ignoring invalid lexical state : " + lexState + ". State unchanged.", TokenMgrError.INVALID_LEXICAL_STATE);
      }
   }

   /**
    * Words 0 and 1 are zero and words 2 and 3 are all ones, so a character above 127 matches
    * exactly when its low byte is 128–255.
    */
   static final long[] jjbitVec0 = new long[]{0L, 0L, -1L, -1L};
   static final int[] jjnextStates;
   /**
    * Indexed by token kind. A null entry means the image comes from the input text instead.
    */
   public static final String[] jjstrLiteralImages;
   static int curLexState = DEFAULT;
   static int defaultLexState = DEFAULT;
   static int jjnewStateCnt;
   static int jjround;
   static int jjmatchedPos;
   static int jjmatchedKind;
   public static final String[] lexStateNames;
   /**
    * A set bit marks a kind that getNextToken returns. Kinds with a clear bit are consumed
    * silently.
    */
   static final long[] jjtoToken = new long[]{16776193L};
   static final long[] jjtoSkip = new long[]{1022L};
   /**
    * Null until the first constructor runs. It serves both as the character source and as the
    * single-instance guard.
    */
   protected static SimpleCharStream input_stream;
   private static final int[] jjrounds;
   /**
    * Two halves of 12 slots, which alternate as the current and next NFA state sets.
    */
   private static final int[] jjstateSet;
   protected static char curChar;

   static {
      debugStream = System.out;
      jjnextStates = new int[0];
      jjstrLiteralImages = new String[]{"", null, null, null, null, null, null, null, null, null, null, null, null, "State", "{", "}", "read", "write", "move", "jump", "end", ";", ",", null};
      lexStateNames = new String[]{"DEFAULT"};
      jjrounds = new int[12];
      jjstateSet = new int[24];
   }
}
