#!/bin/sh
# Starts the replacement API server in the background, waits until it answers and prints its pid.
# Usage: stubs/server/start.sh [--port 443] [--http-port 80] [--bind 127.0.0.1] [--token-ttl 3600]
# Output (certificate, trust store, hosts file, java-opts.txt, log, pid) goes to $STUB_OUT.
set -e
HERE=$(cd "$(dirname "$0")" && pwd)
OUT=${STUB_OUT:-target/stub-server}
mkdir -p "$OUT"
nohup python3 "$HERE/server.py" --out "$OUT" "$@" > "$OUT/server.log" 2>&1 &
PID=$!
echo $PID > "$OUT/server.pid"
i=0
while [ $i -lt 300 ]; do
  # the log may not be there yet: the server's shell opens it in the background
  URL=$(sed -n 's/^stub API on \(https:[^ ;]*\).*/\1/p' "$OUT/server.log" 2>/dev/null || true)
  if [ -n "$URL" ] && curl -skf -o /dev/null "$URL/app/genres"; then echo $PID; exit 0; fi
  kill -0 $PID 2>/dev/null || break
  sleep 0.2; i=$((i + 1))
done
echo "stub server did not start, see $OUT/server.log" >&2
cat "$OUT/server.log" >&2
kill $PID 2>/dev/null || true
exit 1
