/**
 * Numbers each parse-tree node type, and jjtNodeName gives the display name at the same index, so
 * JJTREAD's value 2 selects "READ".
 */
public interface TuringMachineTreeConstants {
   int JJTERROR_SKIPTO = 0;
   int JJTTOKENERROR_SKIPTO = 1;
   int JJTREAD = 2;
   int JJTWRITE = 3;
   int JJTSTATE = 4;
   int JJTJUMP = 5;
   int JJTEND = 6;
   int JJTMOVE = 7;
   int JJTLINE = 8;
   int JJTVOID = 9;
   int JJTCARD = 10;
   int JJTTURINGMACHINE = 11;
   String[] jjtNodeName = new String[]{"error_skipto", "tokenerror_skipto", "READ", "WRITE", "STATE", "JUMP", "END", "MOVE", "LINE", "void", "CARD", "TURINGMACHINE"};
}
