State 1 {
  read 0, write 1, move right, jump 1;
  read 1, write 0, move right, jump 1;
  read _, write _, move left, end;
}
