package unnamed;

import Jama.Matrix;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds one puzzle: the start board, the target board, the player and solution move lists, and a
 * step counter with the board reached at that step. currentState is always rebuilt from or stepped
 * along initialMatrix.
 */
public final class Game {
    private String gameName;
    private String displayName;
    
    public Matrix initialMatrix;
    public Matrix targetMatrix;
    
    public ArrayList playerMoves;
    /**
     * Number of moves applied from initialMatrix to reach currentState. 0 means the start board.
     * Stepping keeps it between 0 and the size of the list being stepped.
     */
    public int currentStep;
    public ArrayList solutionMoves;
    public BoardShifter currentState;
    
    public int mode;

    List listeners;

    /**
     * Set by applyMove when a solver move reaches the target. ClipHistoryListener clears it after
     * truncating the history.
     */
    public boolean solved;
    /**
     * How the game came about: FourStateFlags.ONE scrambled, TWO loaded as new, THREE loaded to
     * continue, FOUR picked from the list.
     */
    public int origin;
    public int thirdMotionType;
    
    public Game()
    {
        solved = false;
        // Initialise the third motion type (pseudo torus by default).
        thirdMotionType = ControlScheme.PSEUDO_TORUS;
        
        // The sample board serves as both start and target.
        Matrix initial = BoardShifter.createSampleBoard();
        initialize("SquareGame", GameMode.EXPLORER, initial, new ArrayList(), new ArrayList(), initial);
    }
    
    /** Produces a Game object with a shuffled board of the given order. */
    public Game(int order, int numberOfShufflingMoves, String initialDirectionString)
    {
        // Initialise a new, shuffled board.
        solved = false;
        // Initialise the third motion type (pseudo torus by default).
        thirdMotionType = ControlScheme.PSEUDO_TORUS;
        
        Matrix initial = BoardShifter.createInitialBoard(order, numberOfShufflingMoves);
        initialize(initialDirectionString, GameMode.EXPLORER, initial, new ArrayList(), new ArrayList(), initial);
    }
    
    /** Initialises a board from a given matrix and a list of moves.
        If mode == GameMode.SOLVER, then moves are taken as solution moves.
        If mode == GameMode.EXPLORER, then moves are taken as player moves. */
    private Game(Matrix startBoard, ArrayList replayMoves, int mode)
    {
        solved = false;
        // Initialise the third motion type (pseudo torus by default).
        thirdMotionType = ControlScheme.PSEUDO_TORUS;
        
        // First of all, initialise a game in the specified mode.
        if (mode == GameMode.EXPLORER) initialize("SquareGame", mode, startBoard, replayMoves, new ArrayList(), startBoard);
        else if (mode == GameMode.SOLVER) initialize("SquareGame", mode, startBoard, new ArrayList(), replayMoves, startBoard);
        else throw new RuntimeException("Game(Matrix ArrayList<GameShift>, Mode): Unknown game mode given.");
        
        int order = BoardShifter.computeOrder(startBoard);
        BoardShifter shifter = new BoardShifter(startBoard,order);
        
        // Replay a finite number of moves if the move list is not empty.
        if (replayMoves.size() != 0) {
            if (mode == GameMode.EXPLORER) {
                // Leaves currentState after every player move, with currentStep equal to the list
                // size.
                BoardShifter replayed = replayPlayerMoves(replayMoves.size());
                // replay built the shifter on initialMatrix itself, so initialMatrix is replaced
                // by a fresh copy of the start board.
                initialMatrix = startBoard.copy();
                return;
            } else if (mode == GameMode.SOLVER) {
                // The target is the board after all solution moves. The player then starts again
                // from the start board below.
                BoardShifter replayed = replay(replayMoves.size(), Boolean.TRUE);
                initialMatrix = startBoard.copy();
                // Cloned so the target does not share the shifter's board.
                targetMatrix = ((Matrix) replayed.board.clone());
                currentState = new BoardShifter(startBoard.copy(), order);
                return;
            } else {
                throw new RuntimeException("Game(Matrix ArrayList<GameShift>, Mode): " +
                                           "Unknown game mode given when replaying a game's moves."); }
        } 
    }

    /** Initialises a solver-mode game from a given matrix and two lists of moves:
        the player moves (first list) and the solution moves (second list).
        The target matrix is the result of replaying the solution moves. */
    private Game(Matrix startBoard, ArrayList playerSteps, ArrayList solutionSteps)
    {
        solved = false;
        // Initialise the third motion type (pseudo torus by default).
        thirdMotionType = ControlScheme.PSEUDO_TORUS;
        
        // First of all, initialise a game in solver mode.
        initialize("SquareGame", GameMode.SOLVER, startBoard, playerSteps, solutionSteps, startBoard);
        
        // Initialise a BoardShifter object to replay our moves on.
        int order = BoardShifter.computeOrder(startBoard);
        BoardShifter shifter = new BoardShifter(startBoard,order);
        
        // Replay a finite number of moves if the move list is not empty.
        if (solutionSteps.size() != 0) {
            // With no solution moves the shifter stays on startBoard, so the target equals the
            // start board.
            shifter = replay(solutionSteps.size(),Boolean.TRUE);
            initialMatrix = startBoard.copy();
            // Reset the current state and the step counter to the initial board.
            currentState = new BoardShifter(startBoard.copy(), order);
            currentStep = 0; }
                
        targetMatrix = ((Matrix) shifter.board.clone());		
    }
    
    /** Common initialisation code for all constructors. Initialises the game state
        with copies of the given boards and move lists. */
    private void initialize(String newGameName, int newMode,
                            Matrix newInitialBoard, ArrayList newPlayerMoves, ArrayList newSolutionMoves, Matrix newTargetBoard)
    {
        // Copy parameters (clone board/moves lists) to inner game state.
        gameName = newGameName;
        displayName = newGameName;
        mode = newMode;
        // initialMatrix and currentState get separate copies, so shifting the current state leaves
        // the stored start board alone.
        initialMatrix = newInitialBoard.copy();
        
        int order = BoardShifter.computeOrder(newInitialBoard);
        currentState = new BoardShifter((Matrix) newInitialBoard.clone(),order);
        currentStep = 0;

        // Shallow copies of the move lists.
        playerMoves = ((ArrayList) newPlayerMoves.clone());
        solutionMoves = ((ArrayList) newSolutionMoves.clone());
        
        targetMatrix = newTargetBoard.copy();
        
        // Initialise the listener queue.
        listeners = new ArrayList();
    }
    
    /**
     * Returns a distinct String object. setGameName throws NullPointerException on a null name.
     */
    public final String getGameName()
    { return new String(gameName); }
    
    public final void setGameName(String newGameName)
    { gameName=new String(newGameName); }
    
    public final String getDisplayName()
    { return new String(displayName); }
    
    public final void setDisplayName(String newDisplayName)
    { displayName=new String(newDisplayName); }
    
    /** Switches the game's current mode to the given one and returns the old one. */
    public final int replaceMode(int newMode)
    {
        int oldMode=mode;
        mode=newMode;
        return oldMode;
    }
    
    /** Sets the current step counter and returns the number of player moves after it. */
    public final int seekStep(int stepCounterOfTheDesiredMove)
    {
        int endStepCounter = playerMoves.size();
        if (stepCounterOfTheDesiredMove > endStepCounter)
            throw new RuntimeException("Game.setCurrentStep: Trying to set a game's current step beyond those that have been made.");
        
        this.currentStep = stepCounterOfTheDesiredMove;
        int stepsToGo = endStepCounter-stepCounterOfTheDesiredMove;
        return stepsToGo;
    }
    
    public final void setInitialMatrix(Matrix m)
    { initialMatrix=m.copy(); }
    
    public final void setTargetMatrix(Matrix m)
    { targetMatrix=m.copy(); }
    
    /** Copies the contents of newMoves into this.playerMoves. */
    public final void setPlayerMoves(ArrayList newMoves)
    {
        // A fresh list, so later changes to the caller's list do not reach the game. The elements
        // are shared.
        playerMoves=new ArrayList();
        playerMoves.addAll(newMoves);
    }
    
    /** Copies the contents of newMoves into this.solutionMoves. */
    public final void setSolutionMoves(ArrayList newMoves)
    {
        solutionMoves=new ArrayList();
        solutionMoves.addAll(newMoves);
    }
    
    /** Replays the given number of player moves from the initial matrix
        and stores the resulting board in our currentState. */
    public final BoardShifter replayPlayerMoves(int replayMoves)
    { return replay(replayMoves,Boolean.FALSE); }
    
    /** Replays the given number of player or solution moves from the initial matrix
        and stores the resulting board in our currentState. */
    public final BoardShifter replay(int movesCounted, Boolean moveTheSolutionNotPlayer)
    {
        // Decide whether we are replaying player or solution moves.
        ArrayList replayMoves = new ArrayList();
        // Picks a list by the flag alone, whatever the game's mode.
        if (moveTheSolutionNotPlayer) replayMoves = solutionMoves;
        else replayMoves = playerMoves;
        
        currentStep = movesCounted;
        
        // Equal to the size is allowed and replays the whole list.
        if (movesCounted > replayMoves.size())
            throw new RuntimeException("Game.replayFromStart: Trying to replay past the end of the game.");
        
        int order = BoardShifter.computeOrder(initialMatrix);
        // Recreate the current state from the initial state.
        currentState = new BoardShifter(initialMatrix,order);
        // Apply all moves from the start to the current one (incl.).
        for (int i=1; i<=movesCounted; ++i) {
            currentState.applyShift(((GameShift) replayMoves.get(i-1)));
        }
        return currentState;
    }
    
    /** Returns elements of the argument arraylist of GameShifts in reverse order and in mirrored form. */
    public static ArrayList invertMoves(ArrayList originalMoves)
    {
        ArrayList invertedMoves = new ArrayList();
        
        // Iterate down through the original moves, mirroring and storing them into the inverted list.
        int numberOfMoves = originalMoves.size();
        // Walks backwards and mirrors each move. For example, [a,b,c] gives [c',b',a'], the same
        // undo that the step methods use one move at a time.
        for (int i=0; i<numberOfMoves; ++i) {
            GameShift mirrorMove      = ((GameShift) originalMoves.get(numberOfMoves-1-i)).mirror();
            invertedMoves.add(mirrorMove); }
        
        return invertedMoves;
    }
    
    /** Apply a move at the end of the stack of moves.
        
        @return:  The new current step. -1 is returned if the currently selected move
        is not the last one, thus moving being impossible.
        In solver mode, -3 is returned if the target has already been reached, and the
        negated step is returned when the move reaches the target. */
    public final int applyMove(GameShift newMove) {
        int numberOfStepsInHistory = playerMoves.size();
        
        // Moves can only be added at the end of the history. branchWithMove truncates first so
        // this check passes.
        if (currentStep < numberOfStepsInHistory) return -1;
        // If in explorer mode, attach the new move to the existing playerMoves from the last step.
        if (mode == GameMode.EXPLORER) {
            currentState.applyShift(newMove);
            currentStep++;
            playerMoves.add(newMove.copy());
            // In explorer mode the target always follows the latest board.
            this.targetMatrix = ((Matrix) currentState.board.clone());
            
            return currentStep; }
        // Otherwise only add the player's move to the current state.
        else {
            // Remember the target, the current board and the beginning.
            double[] targetBoard = this.targetMatrix.getRowPackedCopy(); // target board
            double[] currentBoard = this.currentState.board.getRowPackedCopy(); // currently selected board
            double[] currentBeginning = this.initialMatrix.getRowPackedCopy();
            // Prevent further moves once the target has been reached.
            if (Arrays.equals(targetBoard, currentBoard) && (!Arrays.equals(currentBeginning,targetBoard))) return -3;
            currentState.applyShift(newMove);
            currentStep++;
            playerMoves.add(newMove.copy());
            // Check whether player has solved the game.
            double[] newState = currentState.board.getRowPackedCopy();
            
            if (Arrays.equals(targetBoard,newState) && (!Arrays.equals(currentBeginning,targetBoard))) {
                this.solved = true; // indicate to UI
                // Solving on the fifth move returns -5.
                return -currentStep; } // signal the solution by negating the index.
            
            return currentStep; }
    }
    

    /** Apply the player's new move at the end of the stack of moves.
        Unlike applyMove(newMove), it first discards all moves after the current step,
        and then calls applyMove(newMove).
        @Returns:  The return value of applyMove(newMove).
        */
    public final int branchWithMove(GameShift newMove) {
        int numberOfStepsInHistory = playerMoves.size();
        
        // Discard moves after new branch point and modify game history.
        if (currentStep < numberOfStepsInHistory) playerMoves.subList(currentStep, numberOfStepsInHistory).clear();
        return applyMove(newMove);
    }
    
    /** Replay a single player move, forward/backward, directly from the arraylist. */
    public final int stepPlayerMoves(Boolean forward)
    {
        if (forward) {
            // -1 at the end of the list. The board is left unchanged.
            if (currentStep == playerMoves.size()) return -1;
            // Increase current step counter.
            currentStep++;
            // Add a new move to current state.
            currentState.applyShift((GameShift) playerMoves.get(currentStep-1)); }
        else {
            // -1 at the start. The move at currentStep-1 is read before the decrement, and its
            // mirror undoes it.
            if (currentStep == 0) return -1;
            // Decrease current step counter.
            GameShift oldMove = (GameShift) playerMoves.get(currentStep-1);
            currentStep--;
            // Backtrack one move.
            GameShift mirrorMove = oldMove.mirror();
            currentState.applyShift(mirrorMove); }
        
        return currentStep;
    }
    
    /** Replay a single solution move, forward/backward, directly from the arraylist. */
    public final int stepSolutionMoves(Boolean forward)
    {
        if (forward) {
            // Same end checks as stepPlayerMoves, but on the solution list.
            if (currentStep == solutionMoves.size()) return -1;
            // Increase current step counter.
            currentStep++;
            // Add a new solution move.
            currentState.applyShift(((GameShift) solutionMoves.get(currentStep-1))); }
        else {
            if (currentStep == 0) return -1;
            GameShift oldMove = (GameShift) solutionMoves.get(currentStep-1);
            currentStep--;
            // Backtrack one solution move.
            GameShift mirrorMove = oldMove.mirror();
            currentState.applyShift(mirrorMove); }
        
        return currentStep;
    }
    
    
    // ------------ FILE I/O CODE ----------------
    
    // --- SAVING ---
    
    /** Saves a matrix after a marker line to a file in standard format. */
    public static void saveMatrix(Matrix saveBoard, String fileSpecifier, Boolean appendToFile, String markerString)
    {
        try {
            // With appendToFile false, the file is truncated.
            PrintWriter writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(new File(fileSpecifier), appendToFile),"UTF-8")); // UTF-8 preserves ASCII
            // Separate from the previous content with an empty line.
            writer.println();
            // Write the matrix marker line.
            writer.println(Character.toString("\\*.*".charAt(1))+" "+markerString);
            // Write the data block for the matrix.
            saveBoard.print(writer, 3, 0);
            // The writer is closed here only on success.
            writer.flush();
            writer.close(); }
        catch (FileNotFoundException|UnsupportedEncodingException e)
        { e.printStackTrace(); throw new RuntimeException("Game.printMatrix: File not found or unsupported encoding passed to \"printMatrix(...)\"."); }
    }
    
    /** Wrapper for saving the game name to the given file. */
    public final void saveGameName(String fileSpecifier)
    { writeHeaderLines(fileSpecifier, "\\^.*", "Game Name:", this.gameName, Boolean.FALSE); }
    
    /** Wrapper for saving the name of the third motion type. */
    public final void saveThirdMotionType(String fileSpecifier) {
        // Any value other than the two torus constants is saved as RADIAL.
        if (this.thirdMotionType == ControlScheme.PSEUDO_TORUS)
            writeHeaderLines(fileSpecifier, "\\$.*", "Third Motion Type:", "PSEUDO TORUS", Boolean.TRUE);
        else if (this.thirdMotionType == ControlScheme.TRUE_TORUS)
            writeHeaderLines(fileSpecifier, "\\$.*", "Third Motion Type:", "TRUE TORUS", Boolean.TRUE);
        else
            writeHeaderLines(fileSpecifier, "\\$.*", "Third Motion Type:", "RADIAL", Boolean.TRUE); }
    
    /** Writes two lines consisting of a marker string and a value, to the given file. */
    public static void writeHeaderLines(String fileSpecifier, String labelString, String label, String value, Boolean append)
    {
        PrintWriter saver;
        try {
            saver = new PrintWriter(new OutputStreamWriter(new FileOutputStream(new File(fileSpecifier), append),"UTF-8")); } // UTF-8 preserves ASCII
        catch (FileNotFoundException|UnsupportedEncodingException e)
        { e.printStackTrace(); throw new RuntimeException("Game.saveString: File not found or unsupported encoding passed to \"saveGame(...)\"."); }
        
        // Write the type of information to save.
        String fullLabel = Character.toString(labelString.charAt(1)) + " " +label;
        saver.write(fullLabel, 0, fullLabel.length());
        saver.println();
        
        // Write the information itself.
        saver.write(value, 0, value.length());
        saver.println();
        
        // Finalise saving.
        saver.close();
    }
    
    /** Saves moves, starting from a new line of the game save file. */
    public static void appendMoves(String fileName, String markerString, ArrayList moves_, String displayName, Boolean saveAnnotations)
    {
        try {
            Path saveFile = Paths.get(fileName);
            Charset codeSet = Charset.forName("UTF-8");
            
            // APPEND without CREATE needs an existing file. A missing file ends in the IOException
            // handler, which only prints.
            try (BufferedWriter saver = Files.newBufferedWriter(saveFile,codeSet,StandardOpenOption.APPEND)) {
                // Open a new line to separate the matrix from the moves
                saver.newLine();
                // Mark the beginning of the move list.
                String fullLabel = markerString+" "+displayName;
                // For example, "@ Player Moves:". Here displayName is the section label, not the
                // game's name.
                saver.write(fullLabel, 0, fullLabel.length());
                saver.newLine();
                
                // Save the moves themselves in a linear form
                for (int i=0; i<=(moves_.size()-1); ++i) {
                    // readShifts parses only the single line after the marker, as integers. Only
                    // the unannotated form below matches that.
                    if (saveAnnotations) {
                        String outMove = ((GameShift) moves_.get(i)).toText();
                        saver.write(outMove, 0, outMove.length()); saver.newLine(); }
                    else {
                        // Masks go on one line, each followed by a comma. For example, "3,5," is
                        // read back as [3,5], because split drops the trailing empty field.
                        String outMove = String.valueOf(((GameShift) moves_.get(i)).mask) + ",";
                        saver.write(outMove, 0, outMove.length()); }
                } } } // the stream is closed here
        catch(IOException exc) { System.err.format("IOException: %s%n", exc); }
    }
    
    
    /** Saves the game (name, mode, third motion type, initial matrix and move lists) to a file. */
    public final void saveGame2(String fileSpecifier, int saveGameCase)
    {
        // First write down the game's name.
        saveGameName(fileSpecifier);
        // Write down the game's mode and third motion type.
        if (saveGameCase == GameMode.EXPLORER) writeHeaderLines(fileSpecifier, "\\~.*",
                                                         "Mode:", "EXPLORER", Boolean.TRUE);
        else writeHeaderLines(fileSpecifier, "\\~.*", "Mode:", "SOLVER", Boolean.TRUE);
        // Order matters: the name line creates the file, and every later header and section
        // appends to it.
        saveThirdMotionType(fileSpecifier);
        // Now save the initial matrix in the next lines of the file we just initialised.
        saveMatrix(initialMatrix,fileSpecifier,Boolean.TRUE,"Initial Matrix:");
        // Next mark the position where the player's moves start.
        appendMoves(fileSpecifier, Character.toString("\\@.*".charAt(1)), this.playerMoves, "Player Moves:", Boolean.FALSE);
        // Finally, save solution moves in solver mode.
        if (saveGameCase == GameMode.SOLVER) {
            appendMoves(fileSpecifier, Character.toString("\\%.*".charAt(1)), this.solutionMoves,"Solution Moves:", Boolean.FALSE); }
        // Or we have sorted one of the two game modes
        else if (saveGameCase != GameMode.EXPLORER)
            throw new RuntimeException("Game.saveGame: Saving in unknown game mode.");
    }
    
    
    // --- READING ---
    
    /** Reads the matrix following the matrix marker line of a file. */
    private static Matrix readMatrix(String fileSpecifier)
    {
        // Returned as is when no marker line is found.
        Matrix outBoard = new Matrix(0,0);
        
        try {
            FileReader freader = new FileReader(fileSpecifier);
            BufferedReader breader = new BufferedReader(freader);
            // Compile the matrix opening tag regex pattern
            Pattern matrixTag = Pattern.compile("\\*.*");
            // Match every line against the regex until the opening tag is found
            String tempLine;
            // find() matches the marker character anywhere in a line, so the first line containing
            // "*" starts the matrix.
            while ((tempLine = breader.readLine()) != null) {
                Matcher matrixMatch = matrixTag.matcher(tempLine);
                // We have found a matrix; proceed to reading it from the next line
                if (matrixMatch.find()) { outBoard = Matrix.read(breader); breader.close(); freader.close(); break; } }
            breader.close(); freader.close(); }
        catch (FileNotFoundException e) {
            throw new RuntimeException("Game.readMatrix: File "+fileSpecifier+" not found."); }
        catch (IOException e) {
            throw new RuntimeException("Game.readMatrix: Unable to read an existing file "+fileSpecifier+"."); }
        
        return outBoard;
    }
    
    /** Reads the line following the first line that matches the marker expression. */
    private static String readLineAfter(String fileSpecifier, String markerExpression)
    {
        // Empty when the marker or the line after it is missing.
        String outString = new String();
        
        // Prepare the reader.
        try {
            FileReader freader = new FileReader(fileSpecifier);
            BufferedReader breader = new BufferedReader(freader);
            // Compile the opening tag regex pattern.
            Pattern dataTag = Pattern.compile(markerExpression);
            
            // Match every line against the regex until the opening tag is found.
            String tempLine1;
            while ((tempLine1 = breader.readLine()) != null) {
                // Read the line after the marker.
                Matcher dataMatch = dataTag.matcher(tempLine1);
                // Only the first matching line counts. A header value containing another marker
                // character would match that marker too.
                if (dataMatch.find()) {
                    String tempLine2;
                    if ((tempLine2 = breader.readLine()) != null) outString = tempLine2;
                    breader.close(); freader.close(); break; // Assume there is exactly one line after a label.
                } }
            breader.close(); freader.close(); }
        
        catch (FileNotFoundException e) {
            throw new RuntimeException("Game.readMatrix: File "+fileSpecifier+" not found."); }
        catch (IOException e) {
            throw new RuntimeException("Game.readMatrix: Unable to read an existing file "+fileSpecifier+"."); }
        
        return outString;
    }
    
    /** Reads a move sequence following a particular marker line of a file. */
    private static ArrayList readShifts(String fileSpecifier, String labelExpression, int boardOrder)
    {
        ArrayList outGameShifts = new ArrayList();
        
        // Prepare the reader.
        try {
            FileReader freader = new FileReader(fileSpecifier);
            BufferedReader breader = new BufferedReader(freader);
            // Compile the move list opening tag regex pattern.
            Pattern dataTag = Pattern.compile(labelExpression);
            
            // Match every line against the regex until the opening tag is found.
            String tempLine1;
            while ((tempLine1 = breader.readLine()) != null) {
                // Read the comma-separated shift list on the line after the marker.
                Matcher dataMatch = dataTag.matcher(tempLine1);
                if (dataMatch.find()) {
                    String tempLine2;
                    // An empty line splits to [""], of length 1 with an empty first field, so it
                    // yields an empty list instead of a parse error.
                    if (((tempLine2 = breader.readLine()) != null)
                        && ((tempLine2.split(",").length != 1) | (tempLine2.split(",")[0].compareTo("") != 0))) {
                        String[] shiftStringsToParse = tempLine2.split(",");
                        for (int i1=0; i1<shiftStringsToParse.length; ++i1) {
                            GameShift shift = new GameShift(boardOrder);
                            // Integer.parseInt throws NumberFormatException on a non-numeric
                            // field.
                            shift.setMask(Integer.parseInt(shiftStringsToParse[i1]));
                            outGameShifts.add(shift); } }
                    breader.close(); freader.close(); break; // Assume there is exactly one line after a label.
                } }
            breader.close(); freader.close(); }
        
        catch (FileNotFoundException e) {
            throw new RuntimeException("Game.readShifts: File "+fileSpecifier+" not found."); }
        catch (IOException e) {
            throw new RuntimeException("Game.readShifts: Unable to read an existing file "+fileSpecifier+"."); }
        
        return outGameShifts;
    }
    
    
    
    /** Loads a game saved by saveGame2. */
    public static Game loadGame(String fileSpecifier, int expectedMode, Boolean loadAtStart)
    {
        // First load and check game name, third shift type and game mode.
        
        // Determine the new game name.
        String newGameDisplayName = readLineAfter(fileSpecifier, "\\^.*");
        
        // Determine the game mode by looking at the appropriate header line.
        String newGameModeLabel = readLineAfter(fileSpecifier, "\\~.*");
        // Anything but exactly "EXPLORER", including a missing header, loads as solver.
        int newGameMode = (newGameModeLabel.equals("EXPLORER")) ? GameMode.EXPLORER : GameMode.SOLVER; // default: solver mode
        
        // Load the third motion type.
        int loadedThirdMotionType;
        String thirdMotionName = readLineAfter(fileSpecifier, "\\$.*");
        if (thirdMotionName.equals("PSEUDO TORUS")) loadedThirdMotionType = ControlScheme.PSEUDO_TORUS;
        else if (thirdMotionName.equals("TRUE TORUS")) loadedThirdMotionType = ControlScheme.TRUE_TORUS;
        else if (thirdMotionName.equals("RADIAL")) loadedThirdMotionType = ControlScheme.RADIAL;
        else throw new RuntimeException("Game.readThirdMotionType: Unknown third shift type read (in addition to the horizontal and vertical shifts).");
        
        // Throw an error if the file's mode differs from the expected one.
        if (expectedMode != newGameMode)
            throw new RuntimeException("Game.readGame: Reading a game in mismatched mode.");
        
        // Load the board itself.
        Matrix loadedBoard = new Matrix(0,0);
        loadedBoard = readMatrix(fileSpecifier);
        
        // Determine the new matrix' order.
        int boardOrder = loadedBoard.getRowDimension();
        
        
        // Read the standard 'player's move list'. This can be possibly empty if loading from the beginning.
        ArrayList newMovesOne = new ArrayList() ;
        // With loadAtStart the player list starts empty.
        if (!loadAtStart) newMovesOne = readShifts(fileSpecifier, "\\@.*", boardOrder);
        
        // Now either read the second move list in solver mode...
        if (newGameMode == GameMode.SOLVER) {
            // Read the secondary (solution) move list.
            ArrayList newMovesTwo = new ArrayList();
            newMovesTwo = readShifts(fileSpecifier, "\\%.*", boardOrder);
            // Create a new game object, passing the board and both move lists.
            Game outGame = new Game(loadedBoard,newMovesOne,newMovesTwo);
            // Replay the player's moves to the position in the save file, unless loading from the start.
            if (!loadAtStart) outGame.replayPlayerMoves(newMovesOne.size());
            // Give the game the name read from the file.
            outGame.setGameName(newGameDisplayName);
            // Replace the game's mode.
            outGame.replaceMode(newGameMode);
            // Load third motion type into the game state.
            outGame.thirdMotionType = loadedThirdMotionType;
            // Return the game object.
            return outGame; }
        
        // ... or in explorer mode.
        else if (newGameMode == GameMode.EXPLORER) {
            ArrayList newMovesTwo = new ArrayList();
            // Explorer games always replay the full saved player list, even with loadAtStart.
            newMovesTwo = readShifts(fileSpecifier, "\\@.*", boardOrder);
            // Create a game, replaying the moves (so as to initialise the currentState board).
            Game outGame = new Game(loadedBoard,newMovesTwo,newGameMode);
            // Set the current step to the position in the save file, unless loading from the start.
            if (!loadAtStart) outGame.seekStep(newMovesOne.size());
            // Give the game the name read from the file.
            outGame.setGameName(newGameDisplayName);
            // Replace the game's mode with the one read from file.
            outGame.replaceMode(newGameMode);
            // Load third motion type into the game state.
            outGame.thirdMotionType = loadedThirdMotionType;
            // Return the game object.
            return outGame; }
        // Throw an exception in case an unknown game mode was read.
        else throw new RuntimeException("Game.readGame: Unknown mode read."); 
	}
	
    
    // --- VISUAL LISTENERS NOTIFICATION ---
    
	public final void notifyListeners()
	{
        // Every listener must be a GameAction, or the cast throws ClassCastException. initialize
        // gives each game a new, empty list.
        Iterator iterator = listeners.iterator();
		while (iterator.hasNext()) {
            GameAction currentListener = (GameAction)(iterator.next());
            currentListener.update(); }
	}
    
    
    // --- RETURN MOTION NAME ---
    
    public final String getThirdMotionName()
    {
        if (this.thirdMotionType == ControlScheme.PSEUDO_TORUS) return "PSEUDO TORUS";
        else if (this.thirdMotionType == ControlScheme.TRUE_TORUS) return "TRUE TORUS";
        else return "RADIAL"; // default
    }
    
    /**
     * One-letter codes follow the same mapping as getThirdMotionName. Anything else is R.
     */
    public final String getThirdMotionCode() {
        if (this.thirdMotionType == ControlScheme.PSEUDO_TORUS) return "P";
        else if (this.thirdMotionType == ControlScheme.TRUE_TORUS) return "T";
        else return "R"; } // default
}
